/*
 * Draws rings that grow and fade outward from the center of a relative layout. At construction,
 * init applies defaults, reads any XML attributes, then builds the paint, a centered square size
 * and one ring view per rippleCount. Each ring gets looping scale and fade animators, and all of
 * them are gathered into one AnimatorSet. startRipple and stopRipple show or hide the rings and
 * start or end that set. The running flag makes repeated calls do nothing.
 */
package com.jaltatia.widget.liveViewSettingButton;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.SystemTools;

import java.util.ArrayList;

public class RippleLayout extends RelativeLayout {
    /**自定义变量*/
    // 颜色
    private int rippleColor;
    // 波纹的粗细
    private int strokeWidth = SystemTools.dp2px(getContext(),1.5f);
    private int defaultRadius = 0;
    // 真正的半径
    private float radius = defaultRadius;
    // 波纹宽度
    private float extraWidth = strokeWidth;
    // 水波纹扩散速度
    private int duration = 1900;
    /**
     * Number of ring views; each one adds three animators.
     */
    private int rippleCount = 2;
    /**
     * Largest scale a ring reaches before it restarts at 1.0.
     */
    private float maxScale = 1.8f;

    private Paint paint;
    // 水波纹要在这个layout里面展示
    private LayoutParams layoutParams;
    private AnimatorSet animatorSet;
    private DisplayMetrics displayMetrics;
    // 水波纹是否正在扩散
    private boolean running;
    // 波纹与波纹之间的时延
    private int staggerDelay;
    /**
     * Filled by addRippleAnimators and played together by animatorSet.
     */
    private ArrayList<Animator> animators;

    public RippleLayout(Context context) {
        super(context);
        init(context, null);
    }

    public RippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RippleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public void setRippleColor(int color) {
        rippleColor = color;
    }

    private void init(Context context, AttributeSet attrs) {
        running = false;
        paint = new Paint();
        animatorSet = new AnimatorSet();
        animators = new ArrayList<Animator>();

        displayMetrics = new DisplayMetrics();
        ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
        .getMetrics(displayMetrics);

        // Default radius. readAttributes replaces it, and a missing radius attribute there keeps
        // this value.
        radius = SystemTools.dp2px(getContext(),27);
        extraWidth = strokeWidth;
        // Default color; readAttributes uses the same resource as its fallback.
        rippleColor = getResources().getColor(R.color.ripple_color);

        // 编辑模式下不创建波纹
        if (isInEditMode()) {
            // In the layout editor no paint or rings are created, so startRipple has nothing to
            // show.
            return;
        }
        // Without attrs, as from the one-argument constructor, the defaults above stay.
        if (attrs != null) {
            //上面给出默认值
            readAttributes(context, attrs);
        }
        // Order matters here: createPaint sets extraWidth to 0 after using it as the stroke width,
        // so createLayoutParams sizes the rings from the radius alone.
        createPaint();
        createLayoutParams();
        createRipples();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // 在定义了styleable的attrs.xml中查找对应的属性，如果找不到，就使用我们自己给的默认值
        TypedArray types = context.obtainStyledAttributes(attrs, R.styleable.RippleLayout);
        // Attributes are read by their index in the styleable: 0 color, 1 duration, 2 ring count,
        // 3 maximum scale, 4 radius and 5 paint stroke width. Each default equals the field's
        // starting value.
        rippleColor = types.getColor(0,getResources().getColor(R.color.ripple_color));
        extraWidth = types.getDimension(5,strokeWidth);
        radius = types.getDimension(4,radius);
        duration = types.getInt(1, 1900);
        rippleCount = types.getInt(2, 2);
        maxScale = types.getFloat(3, 1.8f);
        types.recycle();
    }

    private void createPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(extraWidth);
        extraWidth = 0;
        paint.setColor(rippleColor);
    }

    private void createLayoutParams() {
        // The square side equals the diameter; with a radius of 54px and extraWidth already 0, n
        // is 108.
        int n = (int)((radius + extraWidth) * 2);
        layoutParams = new LayoutParams(n, n);
        layoutParams.addRule(CENTER_IN_PARENT, TRUE);
    }

    private void initDelay() {
        // Rings start 500ms apart: ring 0 at once, ring 1 after 500ms, ring 2 after 1000ms.
        staggerDelay = 500;
    }

    private void createRipples() {
        initDelay();
        configureAnimatorSet();

        for (int i = 0; i < rippleCount; i++) {
            // 每个波纹是一个画了圆圈的View
            RippleCircle ripple = new RippleCircle(getContext());
            // 水波纹固定在layout里面，所以放在了addView
            addView(ripple, layoutParams);
            ripple.setAlpha(0.3f);
            addRippleAnimators(ripple, i);
        }
        // All animators share one set, so start and stop act on every ring together.
        animatorSet.playTogether(animators);
    }

    /**
     * The set's duration and interpolator apply to every child animator it plays.
     */
    private void configureAnimatorSet() {
        // 播放完一个周期，默认是1.9s
        animatorSet.setDuration(duration);
        // 加减速插值器
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    private void addRippleAnimators(RippleCircle ripple, int i) {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(ripple, "scaleX", 1.0f, maxScale);
        // With infinite restart, each ring jumps back to scale 1 after reaching maxScale.
        scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);
        scaleXAnimator.setStartDelay(staggerDelay * i);
        scaleXAnimator.setDuration(duration);
        animators.add(scaleXAnimator);

        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(ripple, "scaleY", 1.0f, maxScale);
        scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);
        scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleYAnimator.setStartDelay(staggerDelay * i);
        scaleYAnimator.setDuration(duration);
        animators.add(scaleYAnimator);

        // Fades from the starting 0.3 alpha to invisible while the ring grows, so the largest ring
        // has vanished when it restarts.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(ripple, "alpha", 0.3f, 0.0f);
        alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);
        alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        alphaAnimator.setStartDelay(i * staggerDelay);
        alphaAnimator.setDuration(duration);
        animators.add(alphaAnimator);
    }

    public void startRipple() {
        // The running flag keeps the set from being started again while it plays.
        if (!isRippling()) {
            showRipples();
            animatorSet.start();
            running = true;
        }
    }

    private void showRipples() {
        // Only RippleCircle children change, so other views placed in this layout are left alone.
        for (int i = 0, count = getChildCount(); i < count; i++) {
            View rippleView = getChildAt(i);
            if (rippleView instanceof RippleCircle) {
                rippleView.setVisibility(VISIBLE);
            }
        }
    }

    private void hideRipples() {
        for (int i = 0, count = getChildCount(); i < count; i++) {
            View rippleView = getChildAt(i);
            if (rippleView instanceof RippleCircle) {
                // Resets each ring to the values its animators start from, then hides it.
                rippleView.setScaleX(1.0f);
                rippleView.setScaleY(1.0f);
                rippleView.setAlpha(0.3f);
                rippleView.setVisibility(INVISIBLE);
            }
        }
    }

    public void stopRipple() {
        if (isRippling()) {
            hideRipples();
            animatorSet.end();
            running = false;
        }
    }

    public boolean isRippling() {
        return running;
    }

    /**
     * A single ring, created invisible so it appears only after startRipple.
     */
    private class RippleCircle extends View {

        public RippleCircle(Context context) {
            super(context);
            setVisibility(INVISIBLE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The center is at (radius, radius) inside the square of side 2 * radius from
            // createLayoutParams; the circle is inset from the edge by strokeWidth.
            canvas.drawCircle(radius, radius, radius - strokeWidth, paint);
        }
    }
}
