/*
 * Builds a display-only update ring: a CustomCircleView with a 15 dp stroke filling the layout, an
 * empty centered ImageView and a cloud image pinned bottom-right. The circle is disabled and no
 * listener is attached, so taps do not change its state. setProgress maps progress to the circle's
 * percent.
 */
package com.jaltatia.widget.updateView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jaltatia.decosmart.R;

public class UpdateViewInSetting extends RelativeLayout {

	CustomCircleView circleView;
	int maxProgress = 100;
	ImageView centerIcon;
	ImageView cloudIcon;
	public UpdateViewInSetting(Context context, AttributeSet attrs,
                               int defStyle) {
		super(context, attrs, defStyle);
		initCircleView(context, attrs);
	}
	public UpdateViewInSetting(Context context, AttributeSet attrs) {
		super(context, attrs);
		initCircleView(context, attrs);
	}

	private void initCircleView(Context context, AttributeSet attrs) {
		circleView = new CustomCircleView(context, attrs);
		addView(circleView);
		ViewGroup.LayoutParams params = circleView.getLayoutParams();
		RelativeLayout.LayoutParams layoutParams = (LayoutParams) params;
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
		layoutParams.addRule(CENTER_IN_PARENT);
		circleView.setLayoutParams(layoutParams);
		// The argument is in dp; bounds computed now use a zero size and are replaced in
		// onSizeChanged once the view is laid out.
		circleView.setStrokeWidth(15);
		
		initCenterIcon(context);
		initCloudIcon(context);

		// A disabled view does not perform clicks, so the circle's own click listener never runs
		// on taps.
		circleView.setEnabled(false);
	}

	private void initCenterIcon(Context context) {
		// No image is set on centerIcon here.
		centerIcon = new ImageView(context);
		addView(centerIcon);
		ViewGroup.LayoutParams params = centerIcon.getLayoutParams();
		RelativeLayout.LayoutParams layoutParams = (LayoutParams) params;
		layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		layoutParams.addRule(CENTER_IN_PARENT);
		centerIcon.setLayoutParams(layoutParams);
	}
	private void initCloudIcon(Context context) {
		cloudIcon = new ImageView(context);
		cloudIcon.setImageResource(R.drawable.update_cloud);
		addView(cloudIcon);
		ViewGroup.LayoutParams params = cloudIcon.getLayoutParams();
		RelativeLayout.LayoutParams layoutParams = (LayoutParams) params;
		layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		// Added after the circle, so it draws above it in the bottom-right corner.
		layoutParams.addRule(ALIGN_PARENT_RIGHT);
		layoutParams.addRule(ALIGN_PARENT_BOTTOM);
		cloudIcon.setLayoutParams(layoutParams);
	}
	/**
	 * This constructor builds the child views without attributes.
	 */
	public UpdateViewInSetting(Context context) {
		super(context);
		// Null attrs also build the circle without attributes.
		initCircleView(context, null);
	}

	public void setProgress(int progress) {
		// With maxProgress 100 the value passes straight through, so 60 gives 60.0 percent.
		float percent = (progress/(float)maxProgress)*100f;
		circleView.setPercent(percent);
	}



}
