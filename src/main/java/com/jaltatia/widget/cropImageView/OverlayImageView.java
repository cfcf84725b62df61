/*
 * Dims the whole view with a translucent fill except for a circle of fixed radius, and reports
 * that circle's bounding square to a listener when layout changes. Construction reads the overlay
 * color and sets a 150dp radius. onLayout then centers the circle horizontally, 212dp from the
 * top, and recomputes the view and crop rects. onDraw paints the image first and the overlay over
 * it. The same cropRect object is updated in place, handed to the listener and returned by
 * getCropRectF.
 */
package com.jaltatia.widget.cropImageView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.jaltatia.decosmart.R;
import com.yalantis.ucrop.callback.OverlayViewChangeListener;

/**
 * 半透明层+圆形裁剪
 */
public class OverlayImageView extends AppCompatImageView {


    private Paint paint;//画笔，绘制半透明图层
    private Path path;//绘制空心半透明图层
    private float cropRadius;//圆形裁剪半径
    private PointF center;//圆心
    private RectF viewRect;//整个view界面
    private RectF cropRect;//需要获取的圆形区域
    /**
     * Null until a listener is set; onLayout checks it before each call.
     */
    private OverlayViewChangeListener listener;//将圆形区域返回到imageView加以使用的回调接口

    public OverlayImageView(Context context) {
        this(context, null);
    }

    public OverlayImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverlayImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    //初始化，获取图层颜色，配置画笔，一些绘制图形的对象
    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ucrop_UCropView);
        // Index 10 of the ucrop_UCropView styleable holds the overlay color; without the attribute
        // the fallback 0xBB000000 is black with alpha 0xBB (187 of 255).
        int color = a.getColor(10, 0xBB000000);
        a.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);

        path = new Path();
        //圆形裁剪框半径
        cropRadius = dpToPx(getContext(), 150);
        // Only a starting value: the first changed layout replaces x with half the view width.
        center = new PointF(dpToPx(getContext(), 180), dpToPx(getContext(), 212));
        viewRect = new RectF();
        cropRect = new RectF();
    }


    //布局改变时，根据view尺寸更新圆心和裁剪区域，并回调给监听者
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Nothing is recomputed or reported when the bounds stay the same, so the listener hears
        // only real size or position changes.
        if (changed) {
            // With a width of 1080 px and density 3, the center is (540, 636) and the radius is
            // 450, so cropRect becomes (90, 186, 990, 1086).
            center.set(getWidth() / 2, dpToPx(getContext(), 212));
            viewRect.set(0, 0, getWidth(), getHeight());
            cropRect.set(center.x - cropRadius, center.y - cropRadius,
                    center.x + cropRadius, center.y + cropRadius);
            if (listener != null) {
                listener.onCropRectUpdated(cropRect);
            }
        }

    }

    //先绘制图片，再在其上绘制半透明图层
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawOverlay(canvas);
    }

    /**
     * 绘制带圆形镂空的半透明图层
     */
    private void drawOverlay(Canvas canvas) {
            path.reset();
            // The rectangle winds clockwise and the circle counter-clockwise, so under the path's
            // default winding fill rule the circle is left unfilled as a hole.
            path.addRect(viewRect, Path.Direction.CW);
            path.addCircle(center.x, center.y, cropRadius, Path.Direction.CCW);
            canvas.drawPath(path, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public RectF getCropRectF() {
        return cropRect;
    }

    public void setOverlayViewChangeListener(OverlayViewChangeListener listener) {
        this.listener = listener;
    }

    /**
     * dp2px
     */
    public static int dpToPx(final Context context, final float dp) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel, e.g. 150dp
        // at density 2.625 gives 393.75 and then 394.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

}
