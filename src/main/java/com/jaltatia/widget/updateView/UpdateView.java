/*
 * Wraps a CustomCircleView that fills the layout and a centered state icon, and registers itself
 * as the circle's listener. Each circle event updates the icon and is passed on to the listener
 * given to setListener. Taps anywhere on the layout go to the circle's onClick, and the public
 * methods move the circle between its no-update, ready, installing and progress states.
 */
package com.jaltatia.widget.updateView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jaltatia.decosmart.R;

public class UpdateView extends RelativeLayout implements UpdateStateChangeListener {

	CustomCircleView circleView;
	int maxProgress = 100;
	UpdateStateChangeListener listener;
	ImageView stateIcon;
	boolean supportCancel;
	public UpdateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		circleView = new CustomCircleView(context, attrs);
		addView(circleView);
		// addView without params gives the child RelativeLayout's default LayoutParams, which is
		// why this cast holds; initStateIcon relies on the same.
		ViewGroup.LayoutParams params = circleView.getLayoutParams();
		RelativeLayout.LayoutParams layoutParams = (LayoutParams) params;
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
		circleView.setLayoutParams(layoutParams);
		circleView.setUpdateStateChangeListener(this);

		initStateIcon(context);
		// The circle's onClick ignores its View argument, so it handles taps on the whole layout.
		setOnClickListener(circleView);
	}


	private void initStateIcon(Context context) {
		stateIcon = new ImageView(context);
		addView(stateIcon);
		ViewGroup.LayoutParams params = stateIcon.getLayoutParams();
		RelativeLayout.LayoutParams layoutParams = (LayoutParams) params;
		layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		layoutParams.addRule(CENTER_IN_PARENT);
		stateIcon.setLayoutParams(layoutParams);
	}


	@Override
	public void onUpdateRequested() {
		if (listener != null) {
			listener.onUpdateRequested();
		}
	}


	@Override
	public void onDownloadStarted() {
		// The stop icon shows only when cancelling is allowed, matching the circle's own
		// supportCancel check on click.
		if (supportCancel) {
			stateIcon.setVisibility(VISIBLE);
			stateIcon.setImageResource(R.drawable.update_stop);
		} else {
			stateIcon.setVisibility(GONE);
		}
		if (listener != null) {
			listener.onDownloadStarted();
		}
	}


	@Override
	public void onInstallStarted() {
		if (supportCancel) {
			stateIcon.setVisibility(VISIBLE);
			stateIcon.setImageResource(R.drawable.update_stop);
		} else {
			stateIcon.setVisibility(GONE);
		}
		if (listener != null) {
			listener.onInstallStarted();
		}
	}


	@Override
	public void onCancelRequested() {
		stateIcon.setVisibility(GONE);
		if (listener != null) {
			listener.onCancelRequested();
		}
	}


	@Override
	public void onCheckRequested() {
		if (listener != null) {
			listener.onCheckRequested();
		}
	}


	public void setListener(UpdateStateChangeListener listener) {
		this.listener = listener;
	}

	public void setProgress(int progress) {
		// Float division avoids truncation: progress 37 gives 37 / 100f * 100 = 37 percent, where
		// int division would give 0.
		float percent = (progress/(float)maxProgress)*100f;
		circleView.setPercent(percent);
	}


	public void resetView() {
		circleView.stopRotation();
		circleView.setNoUpdate();
		circleView.state = 1;// 无更新
		stateIcon.setImageResource(R.drawable.update);
		stateIcon.setVisibility(GONE);
	}
	/**
	 * Resets angle, percent and any spin before state 2, so the ring is drawn full and upright.
	 */
	public void showReadyState() {
		circleView.setStartAngle(270);
		circleView.setPercent(0);
		circleView.stopRotation();
		circleView.setReadyToUpdate();
		stateIcon.setImageResource(R.drawable.update);
		stateIcon.setVisibility(VISIBLE);
	}

	public void showInstalling() {
		// 已在安装中时不重复设置
		if (circleView.state != 6
				&& circleView.state != 4) {
			// Forces both the layout and the circle visible before switching to state 6.
			UpdateView.this.setVisibility(VISIBLE);
			circleView.setVisibility(VISIBLE);
			circleView.setInstalling();
			stateIcon.setVisibility(GONE);
		}
	}


	public void startUpdate() {
		circleView.startUpdate();

	}

	public void setWithProgress(boolean show) {
		// The flag is read only by the next startUpdate; percent is reset to 0 first.
		circleView.setPercent(0);
		circleView.setWithProcessBar(show);
	}

	public void setSupportCancel(boolean support) {
		// Kept here for icon choices and passed to the circle for click handling, so both copies
		// are set together.
		supportCancel = support;
		circleView.setSupportCancel(support);
	}

}
