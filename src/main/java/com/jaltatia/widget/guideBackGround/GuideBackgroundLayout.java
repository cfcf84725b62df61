/*
 * Dims the screen with a mask that has clear cut-outs around highlighted regions, and reports taps
 * inside them. setDate must run after the holes have real bounds: it unions them, sizes an
 * offscreen bitmap to that union and computes a border width. onDraw erases each hole from the
 * bitmap, draws the bitmap at the union's position and strokes a thick border in the same paint to
 * cover the rest of the screen.
 */
package com.jaltatia.widget.guideBackGround;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.jaltatia.decosmart.common.utils.Log;

import java.util.List;

/**
 * 新手引导用的布局。
 */
public class GuideBackgroundLayout extends RelativeLayout {
    //高亮提示遮罩的颜色
    private int maskColor = 0xb3000000;

    /**
     * CLEAR mode erases to transparent any bitmap pixels drawn under it.
     */
    private PorterDuffXfermode xfermode;
    /**
     * Shared paint that onDraw switches between CLEAR fill for the holes and a plain stroke for
     * the outer border.
     */
    private Paint paint;


    /************************************************************
     *                  0.圆形hole : drawCircle
     *                  1.长方形hole : drawRect
     *                  2.椭圆形hole : drawOval
     ************************************************************/

    private List<HoleBean> holes;
    private Bitmap bitmap;
    private Canvas maskCanvas;

    /**
     * Bounding box of all holes in screen coordinates. It starts empty, so the first union simply
     * takes the first hole's rectangle.
     */
    private RectF unionRect;
    /**
     * Largest distance from a union edge to the matching screen edge, used as the border stroke
     * width.
     */
    private float margin;
    OnViewClickListener listener;

    public GuideBackgroundLayout(Context context) {
        super(context);
        init();
    }

    public GuideBackgroundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GuideBackgroundLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setListener(OnViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * 初始化设置
     */
    private void init() {
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(maskColor);
        paint.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.INNER));
        unionRect = new RectF();

        // Being clickable makes the layout consume the down event, so ACTION_UP still reaches
        // onTouchEvent.
        setClickable(true);
        // ViewGroups skip onDraw by default; this turns drawing on.
        setWillNotDraw(false);
    }

    /**
     * 设置高亮区域数据，并生成遮罩图层。
     * 需要在控件加载完成改变大小之后调用
     *
     * @param holes 需要高亮的view的数据
     */
    public void setDate(List<HoleBean> holes) {
        this.holes = holes;
        if (this.holes != null && !this.holes.isEmpty()) {
            for (HoleBean holeBean : this.holes) {
                unionRect.union(holeBean.getRectF());
            }
        }

        // Example on a 1080x1920 screen with union (100, 300, 500, 700): the distances are 100,
        // 300, 580 and 1220, so margin is 1220.
        margin = Math.max(unionRect.left, unionRect.top);
        margin = Math.max(margin, getScreenWidth(getContext()) - unionRect.right);
        margin = Math.max(margin, getScreenHeight(getContext()) - unionRect.bottom);

        // An empty or zero-size union leaves a 10x10 placeholder bitmap and throws.
        if (!(unionRect.width() > 0f && unionRect.height() > 0f)) {
            bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
            throw new UnsupportedOperationException("需要高亮的view尚未加载完，请调整适当的时机或者延迟");
        }

        bitmap = Bitmap.createBitmap((int) unionRect.width(), (int) unionRect.height(), Bitmap.Config.ARGB_8888);
        maskCanvas = new Canvas(bitmap);
        maskCanvas.drawColor(maskColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //用CLEAR模式在遮罩图层上挖出高亮区域
        if (holes != null && holes.size() > 0) {
            paint.setXfermode(xfermode);
            paint.setStyle(Paint.Style.FILL);
            for (HoleBean hole : holes) {
                RectF holeRectF = hole.getRectF();
                // getRectF returns a fresh copy, so shifting it into bitmap coordinates leaves the
                // hole's own data unchanged.
                holeRectF.offset(-unionRect.left, -unionRect.top);
                switch (hole.getType()) {
                    case 0: //圆形
                        maskCanvas.drawCircle(holeRectF.centerX(), holeRectF.centerY(), hole.getRadius(), paint);
                        break;
                    case 1: //长方形
                        maskCanvas.drawRect(holeRectF, paint);
                        break;
                    case 2: //椭圆形
                        maskCanvas.drawOval(holeRectF, paint);
                        break;
                }
            }
            canvas.drawBitmap(bitmap, unionRect.left, unionRect.top, null);  //画上一个图层
            paint.setXfermode(null);
            paint.setStyle(Paint.Style.STROKE);
            // A stroke is centred on its path. A rect pushed out by margin/2 and stroked margin
            // wide therefore covers from the union edge outward by margin, which reaches every
            // screen edge.
            paint.setStrokeWidth(margin + 0.1f);
            canvas.drawRect(expandRect(unionRect), paint);
        }
    }

    private RectF expandRect(RectF rect) {
        RectF expandRect = new RectF();
        expandRect.left = rect.left - margin / 2;
        expandRect.top = rect.top - margin / 2;
        expandRect.right = rect.right + margin / 2;
        expandRect.bottom = rect.bottom + margin / 2;
        return expandRect;
    }


    public int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    public int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getRealMetrics(metrics);
        return metrics.widthPixels;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates are tested with strict bounds, so a tap exactly on an edge
        // misses; overlapping holes each report their own index.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && holes != null) {
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            for (int index = 0; index < holes.size(); index++) {
                RectF holeRect = holes.get(index).getRectF();
                if (x > holeRect.left && x < holeRect.right && y > holeRect.top && y < holeRect.bottom) {
                    Log.debug("guide", index + "click");
                    if (listener != null) listener.onHoleClick(index);
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public interface OnViewClickListener {
        /**
         * @param viewIndex hole的营造方式比较灵活，不同类型的hole有不同的来源，
         *                  故不传入hole对象之类的进行标识，而是从第一个hole从0起始。
         */
        void onHoleClick(int viewIndex);
    }
}
