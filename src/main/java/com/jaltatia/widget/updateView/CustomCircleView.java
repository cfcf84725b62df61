/*
 * Draws an update ring whose look depends on an integer state: a full gradient ring in states 1,
 * 2, 4, 5 and 6, and a background track plus a progress arc in state 3. startUpdate, the set
 * methods and clicks change the state, colors and shader, and clicks report the requested action
 * to an UpdateStateChangeListener. The shader is built from arcBounds, which exist only after
 * onSizeChanged, so color setters before that only store colors. States 4, 5 and 6 also spin the
 * whole view with an endless rotation animator.
 */
package com.jaltatia.widget.updateView;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.SystemTools;

public class CustomCircleView extends View implements View.OnClickListener {
	/**
	 * 状态：1 无更新，2 待更新，3 下载中，4 安装中（无进度），5 取消中，6 安装中
	 */
	int state = 1;
	
	/**
	 * 是否在更新时显示给具体百分比进度
	 */
	private boolean withProcessBar = true;
	/**
	 * 更新时的进度 0 ~ 100 Default:75
	 */
	private float percent = 75;

	private int bgColor = 0x7ee1e1e1;
	private int fgColorStart = 0xb3ea;
	private int fgColorEnd = 0xb3ea;
	private float startAngle = 270;// 开始角度 default:270

	private Paint strokePaint;// 前景-更新动画
	private Paint bgPaint;// 背景 -环形轨迹
	private RectF arcBounds;
	private float strokeWidth;
	private Shader shader;
	private UpdateStateChangeListener listener;

	private ObjectAnimator rotateAnimator;

    public CustomCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Colors come from resources, replacing the field defaults, and percent starts at 0 rather
        // than the field's 75.
        bgColor = getResources().getColor(R.color.gradient_color_white);
        fgColorEnd = getResources().getColor(R.color.gradient_color_lighter_blue);
        fgColorStart = getResources().getColor(R.color.gradient_color_white);
        percent = 0;
        // Must be set before initPaints, which copies it into both paints.
        strokeWidth = SystemTools.dp2px(context,4);
        initPaints();
        setOnClickListener(this);
    }

	/**
	 * 设置是否支持取消更新
	 * @param support 
	 */
	boolean supportCancel;
	/**
	 * Read only by onClick, in states 3 and 4.
	 */
	public void setSupportCancel(boolean support) {
		this.supportCancel = support;
	}
	
	/**
	 * 设置为无更新
	 */
	public void setNoUpdate() {
		// Rotation is not stopped here; UpdateView.resetView calls stopRotation before this.
		state = 1;
		
        setFgColorStart(getResources().getColor(R.color.gradient_color_white));
        setFgColorEnd(getResources().getColor(R.color.gradient_color_lighter_blue));
	}
	
	
	/**
	 * 设置为即将更新
	 */
	public void setReadyToUpdate() {
		state = 2;
		setFgColorStart(getResources().getColor(R.color.gradient_color_white));
        setFgColorEnd(getResources().getColor(R.color.gradient_color_lighter_blue));
	}

	/**
	 * 设置为正在安装
	 */
	public void setInstalling() {
		state = 6;
		startInstalling();
	}
	
	/**
	 * Both paints share strokeWidth and round caps; only strokePaint takes the shader, while
	 * bgPaint keeps the solid bgColor.
	 */
	private void initPaints() {
		strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(strokeWidth);
		strokePaint.setStrokeCap(Paint.Cap.ROUND);

		bgPaint = new Paint();
		bgPaint.setColor(bgColor);
		bgPaint.setAntiAlias(true);
		bgPaint.setStyle(Paint.Style.STROKE);
		bgPaint.setStrokeWidth(strokeWidth);
		bgPaint.setStrokeCap(Paint.Cap.ROUND);
		
		
		// Spins 0 to 360 degrees every 1500 ms. Repeat count INFINITE repeats forever and mode
		// RESTART restarts each loop. The linear interpolator keeps the speed even across the loop seam.
		rotateAnimator = ObjectAnimator.ofFloat(this, "rotation", 0, 360);
		rotateAnimator.setInterpolator(new LinearInterpolator());
		rotateAnimator.setDuration(1500);
		rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
		rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
	}
	
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// A state outside 1 to 6 draws nothing.
		if (state == 2
				|| state == 1) {
			strokePaint.setShader(shader);
			// 顺时针画整圆弧，从【开始角度】开始
			canvas.drawArc(arcBounds, startAngle, 360, false, strokePaint);
		} else if (state == 3) {
			// The arc sweeps 3.6 degrees per percent, so percent 50 draws 180 degrees clockwise
			// from startAngle and 100 closes the ring.
			strokePaint.setShader(shader);
			// 背景
			canvas.drawArc(arcBounds, 0, 360, false, bgPaint);
			// 前景
			canvas.drawArc(arcBounds, startAngle, 3.6f * percent, false,
					strokePaint);
		} else if (state == 4) {
			strokePaint.setShader(shader);
			// 前景
			canvas.drawArc(arcBounds, startAngle, 360, false, strokePaint);
		}else if (state == 5 ||
				state == 6) {
			strokePaint.setShader(shader);
			// 前景
			canvas.drawArc(arcBounds, startAngle, 360, false, strokePaint);
		}
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		 updateBounds();
		// Only state 6 keeps a sweep gradient across a resize; states 4 and 5 get a linear
		// gradient from the stored colors, running bottom-left to top-right.
		if (state == 6) {
			shader = new SweepGradient(arcBounds.centerX(),arcBounds.centerY(),fgColorStart,fgColorEnd);
		}else {
			shader = new LinearGradient(arcBounds.left, arcBounds.bottom, arcBounds.right, arcBounds.top,
					fgColorStart,fgColorEnd, Shader.TileMode.MIRROR);
		}
	}

	public float getPercent() {
		return percent;
	}
	
	/**
	 * Does nothing before the first onSizeChanged, and the two colors are not stored, so a later
	 * resize or color setter replaces this shader.
	 */
	public void setSweepShader(int start, int end) {
		if (arcBounds == null) {
			return;
		}
		shader = new SweepGradient(arcBounds.centerX(),arcBounds.centerY(),start,end);
		refresh();
	}

	public void setPercent(float percent) {
		this.percent = percent;
		refresh();
	}
	
	/**
	 * 获取前景画笔stroke宽度
	 */
	public float getStrokeWidth() {
		return strokeWidth;
	}
	
	/**
	 * 设置画笔stroke宽度
	 */
	public void setStrokeWidth(float strokeWidth) {
		// The argument is in dp; bounds are recomputed for the new width but the shader is not
		// rebuilt.
		this.strokeWidth = SystemTools.dp2px(getContext(),strokeWidth);
		strokePaint.setStrokeWidth(this.strokeWidth);
		updateBounds();
		refresh();
	}
	
	/**
	 * Insets by padding plus half the stroke so the stroke stays inside the view: width 100,
	 * padding 10 on each side and stroke 8 give left 14 and right 86.
	 */
	private void updateBounds() {
		int paddingH = getPaddingLeft()+getPaddingRight();
		int paddingV = getPaddingBottom()+getPaddingTop();
		arcBounds = new RectF(getPaddingLeft()+strokeWidth/2, 
				getPaddingTop()+strokeWidth/2, 
				getPaddingLeft()+getWidth()-paddingH-strokeWidth/2, 
				getPaddingTop()+getHeight()-paddingV-strokeWidth/2);
	}
	
	public void setStrokeWidthDp(float width) {
		strokePaint.setStrokeWidth(strokeWidth);
		updateBounds();
		refresh();
	}
	
	/**
	 * 重新绘制并且重新layout
	 */
	public void refresh() {
		invalidate();
		requestLayout();
	}
	
	/**
	 * 设置进度条颜色
	 */
	public void setFgColor(int color) {
		setFgColorStart(color);
		setFgColorEnd(color);
	}
	
	public int getFgColorStart() {
		return fgColorStart;
	}
	
	public void setFgColorStart(int color) {
		fgColorStart = color;
		if (arcBounds == null) {
			return;
		}
		// Rebuilt on every call, so setting start then end builds two shaders and the second wins.
		shader = new LinearGradient(arcBounds.left, arcBounds.bottom, arcBounds.right, arcBounds.top,
				fgColorStart,fgColorEnd, Shader.TileMode.MIRROR);
		refresh();
	}
	
	public int getFgColorEnd() {
		return fgColorEnd;
	}
	
	public void setFgColorEnd(int color) {
		fgColorEnd = color;
		if (arcBounds == null) {
			return;
		}
		shader = new LinearGradient(arcBounds.left, arcBounds.bottom, arcBounds.right, arcBounds.top,
				fgColorStart,fgColorEnd, Shader.TileMode.MIRROR);
		refresh();
	}

	/**
	 * 获取开始角度
	 */
	public float getStartAngle() {
		return startAngle;
	}

	/**
	 * 设置开始角度 default:270
	 * 
	 * @param startAngle
	 */
	public void setStartAngle(float startAngle) {
		this.startAngle = startAngle;
		refresh();
	}

	public void startRotation() {
		if (rotateAnimator != null) {
			// The isStarted check keeps a second call from restarting the spin at 0 degrees.
			if (!rotateAnimator.isStarted()) {
				rotateAnimator.start();
			}
		}
	}
	
	/**
	 * 是否显示进度条
	 * @param isEnable
	 */
	public void setWithProcessBar(boolean isEnable) {
		withProcessBar = isEnable;
	}
	
	public void stopRotation() {
		if (rotateAnimator != null) {
			rotateAnimator.cancel();
			rotateAnimator.end();
			// Puts the view back upright, since stopping leaves it at whatever angle the spin had
			// reached.
			setRotation(0);
		}
	}
	
	public void setUpdateStateChangeListener(UpdateStateChangeListener listener) {
		this.listener = listener;
	}

	public void startUpdate() {
		// With a progress bar, state 3 starts at 0 percent in solid blue and reports a download;
		// without one, state 4 spins and reports an install.
		if (withProcessBar) {
			state = 3;
			percent = 0;
			setFgColorStart(getResources().getColor(R.color.gradient_color_blue));
	        setFgColorEnd(getResources().getColor(R.color.gradient_color_blue));
	        if (listener != null) {
				listener.onDownloadStarted();
			}
		} else {
			state = 4;
			startInstalling();
			if (listener != null) {
				listener.onInstallStarted();
			}
		}
	}
	
	/**
	 * Leaves state to the caller. The fields keep the installing colors for onSizeChanged to
	 * rebuild from, while setSweepShader applies the gradient now if bounds exist.
	 */
	public void startInstalling() {
		fgColorStart = getResources().getColor(R.color.gradient_color_white);
        fgColorEnd = getResources().getColor(R.color.gradient_color_blue);
        setSweepShader(getResources().getColor(R.color.gradient_color_white),
				getResources().getColor(R.color.gradient_color_blue));
        
        startRotation();
	}

	@Override
	public void onClick(View v) {
		// States 3 and 4 cancel only when supportCancel is set, moving to state 5 with the
		// spinning ring; states 1 and 2 only notify and keep their state; states 5 and 6 ignore
		// clicks.
		switch (state) {
		case 4:// 安装中（无进度）
			if (supportCancel) {
				state = 5;
				startInstalling();
				if (listener != null) {
					listener.onCancelRequested();
				}
			}
			break;
		case 1:// 无更新
			if (listener != null) {
				listener.onCheckRequested();
			}
			break;
		case 3:// 下载中
			if (supportCancel) {
				state = 5;
				startInstalling();
				if (listener != null) {
					listener.onCancelRequested();
				}
			}
			break;
		case 2:// 待更新
			if (listener != null) {
				listener.onUpdateRequested();
			}
			break;
		}
		// Redraws on every click, even when the state did not change.
		invalidate();
	}
}
