/*
 * Draws two thin, gradient-stroked wave lines made of quadratic curves, with the second copy
 * offset by a quarter wavelength. The wavelength equals the view width and is set in onSizeChanged
 * together with the gradient and the curve count. onDraw rebuilds the path on each frame from the
 * shift, amplitude and water-level ratios. Property animators drive those ratios through their
 * setters, and each setter invalidates only on a real change. The shift animator is restarted on
 * attach and cancelled on detach.
 */
package com.jaltatia.decosmart.newipc.play.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.jaltatia.decosmart.R;

public class WaterWaveView extends View {
    /**
     * 波浪路径
     */
    private Path wavePath;
    /**
     * 波浪画笔
     */
    private Paint wavePaint;
    /**
     * 高亮画笔
     */
    private Paint highlightPaint;
    /**
     * 每个波的宽度，一个周期，等于控件宽度
     */
    private float waveWidth;
    /**
     * 波动初始化偏移量比例,范围是[0,1],默认0.5,即初始相位PI
     */
    private float waveShiftRatio = 0.5f;
    /**
     * 波动振幅系数【范围0-1】,默认0.9
     */
    private float waveAmplitudeRadio = 0.9f;
    private Shader gradientShader;
    private int startColor;
    private int endColor;
    private ObjectAnimator amplitudeAnimator;

    public WaterWaveView(Context context) {
        this(context, null);
    }

    public WaterWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaterWaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Colors come from styleable indexes 0 and 3 and default to blue and cyan when the
        // attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WaterWaveView);
        startColor = typedArray.getColor(0, Color.BLUE);
        endColor = typedArray.getColor(3, Color.CYAN);
        typedArray.recycle();
        initPaints();
    }

    /**
     * 初始化
     */
    private void initPaints() {
        //初始化波浪画笔
        wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        wavePaint.setStyle(Paint.Style.STROKE);
        wavePaint.setColor(startColor);
        wavePaint.setStrokeWidth(3);
        //初始化高亮画笔
        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setColor(startColor);
        highlightPaint.setStrokeWidth(3);
        // Both strokes use alpha 76 of 255, about 30% opacity. Once onSizeChanged sets the shader,
        // its colors replace the paint color, but this alpha still applies.
        wavePaint.setAlpha(76);
        highlightPaint.setAlpha(76);
        //初始化波浪路径
        wavePath = new Path();
    }

    /**
     * 尺寸变化
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //宽度
        viewWidth = w;
        viewHeight = h;
        waveWidth = w;
        // With waveWidth equal to the width, this is round(2.5) = 3 waves, enough to cover the
        // view for any shift. A zero width gives NaN, which rounds to 0, so no curves are drawn.
        waveCount = (int) Math.round(viewWidth / waveWidth + 1.5);
        // The gradient runs from start to end over -width..0, and MIRROR reflects it, so on screen
        // x=0 shows endColor, fading back to startColor at x=width.
        gradientShader = new LinearGradient(-viewWidth,0,0,0, startColor, endColor, Shader.TileMode.MIRROR);
        wavePaint.setShader(gradientShader);
        highlightPaint.setShader(gradientShader);
    }

    /**
     * 控件总宽度
     */
    private float viewWidth;
    /**
     * 控件总高度
     */
    private float viewHeight;
    /**
     * 波浪峰值频率X轴个数
     */
    private int waveCount;
    /**
     * 水位比例，值越大水位线越高
     */
    private float waterLevelRatio = 0.5f;

    @Override
    protected void onDraw(Canvas canvas) {
        buildWavePath();
        // Restoring this layer at the end also undoes both translations.
        int layer = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
        canvas.drawPath(wavePath, highlightPaint);
        // The second stroke is drawn a quarter wavelength to the left, e.g. 100 px for a 400 px
        // view.
        canvas.translate(-waveWidth / 4, 0);
        canvas.drawPath(wavePath, wavePaint);
        canvas.translate(waveWidth / 4, 0);
        canvas.restoreToCount(layer);
    }

    private ObjectAnimator shiftAnimator;

    private void buildWavePath() {
        wavePath.reset();
        final float quadraticWidth = waveWidth / 4.0f;
        final float halfWaveWidth = waveWidth / 2.0f;
        final float quadraticMaxX = quadraticWidth + halfWaveWidth;
        // The baseline sits at (0.95 - level) of the height, so level 0.5 puts it 45% down from
        // the top.
        final float baseY = viewHeight * (0.95f - waterLevelRatio);
        // The peak height is an eighth of the wavelength times the amplitude ratio, scaled by the
        // sine of the same 0.95 - level term. For example, width 400, ratio 0.9 and level 0.5 give
        // 50 × 0.9 × sin(0.45π) ≈ 44.4 px.
        final float waveHeight = (float) ((waveWidth / 8.0) * waveAmplitudeRadio * Math.sin(Math.PI * (0.95f - waterLevelRatio)));
        //初始点
        final float startX = -waveWidth + waveShiftRatio* waveWidth;
        float currentSetX = startX;
        wavePath.moveTo(currentSetX, baseY);
        for (int index = 0; index < waveCount; index++) {
            // Each pass adds one wavelength: a half dipping below the baseline (y grows downward),
            // then a half rising above it.
            wavePath.quadTo(currentSetX + quadraticWidth, baseY + waveHeight, currentSetX + halfWaveWidth, baseY);
            wavePath.quadTo(currentSetX + quadraticMaxX, baseY - waveHeight, currentSetX + waveWidth, baseY);
            currentSetX += waveWidth;
        }
    }

    public void startWaveShift(long duration) {
        if (shiftAnimator != null) {
            shiftAnimator.cancel();
        }
        // The animator finds setWaveShiftRatio by the property name. A linear 0-to-1 sweep moves
        // the path by exactly one wavelength, so each restart joins seamlessly.
        shiftAnimator = ObjectAnimator.ofFloat(this, "waveShiftRatio", 0f, 1f);
        shiftAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        shiftAnimator.setRepeatMode(ObjectAnimator.RESTART);
        shiftAnimator.setDuration(duration);
        shiftAnimator.setInterpolator(new LinearInterpolator());
        shiftAnimator.start();
    }

    public void animateAmplitudeToDefault(long duration) {
        animateAmplitude(0.5f, duration);
    }

    private void animateAmplitude(float to, long duration) {
        if (amplitudeAnimator != null) {
            amplitudeAnimator.cancel();
        }
        // Animates from the value current at call time toward the target, and with RESTART each
        // repeat jumps back to that starting value. If the value is already 0.5, nothing visibly
        // changes.
        amplitudeAnimator = ObjectAnimator.ofFloat(this, "waveAmplitudeRadio", waveAmplitudeRadio, to);
        amplitudeAnimator.setDuration(duration);
        amplitudeAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        amplitudeAnimator.setRepeatMode(ObjectAnimator.RESTART);
        amplitudeAnimator.setInterpolator(new DecelerateInterpolator());
        amplitudeAnimator.start();
    }

    /**
     * 请不要主动调用
     */
    public void setWaveShiftRatio(float waveShiftRatio) {
        if (this.waveShiftRatio != waveShiftRatio) {
            this.waveShiftRatio = waveShiftRatio;
            invalidate();
        }
    }

    public void setWaterLevelRatio(float waterLevelRatio) {
        if (this.waterLevelRatio != waterLevelRatio) {
            this.waterLevelRatio = waterLevelRatio;
            invalidate();
        }
    }

    public void setWaveAmplitudeRadio(float waveAmplitudeRadio) {
        if (this.waveAmplitudeRadio != waveAmplitudeRadio) {
            this.waveAmplitudeRadio = waveAmplitudeRadio;
            invalidate();
        }
    }

    private ObjectAnimator levelAnimator;

    public void setWaterLevelRatioAnimated(long duration) {
        if (levelAnimator != null) {
            levelAnimator.cancel();
        }
        // Same pattern as the amplitude animator, driving setWaterLevelRatio toward 0.5.
        levelAnimator = ObjectAnimator.ofFloat(this, "waterLevelRatio", waterLevelRatio, 0.5f);
        levelAnimator.setDuration(duration);
        levelAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        levelAnimator.setRepeatMode(ObjectAnimator.RESTART);
        levelAnimator.setInterpolator(new DecelerateInterpolator());
        levelAnimator.start();
    }
    
    public float getWaterLevelRatio() {
        return waterLevelRatio;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only a shift animator that was created earlier and has since been cancelled,
        // e.g. by a detach.
        if (shiftAnimator != null && !shiftAnimator.isStarted()) {
            shiftAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops the endless animation from invalidating a detached view.
        if (shiftAnimator != null) {
            shiftAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
