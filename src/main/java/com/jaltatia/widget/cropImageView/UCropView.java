/*
 * Inflates a layout holding a gesture-driven crop image view and the circular overlay, and applies
 * the styled attributes to the image view. It then routes each crop rect the overlay reports into
 * the image view, so the circle drawn on screen becomes the image's crop area. Both children are
 * exposed through getters.
 */
package com.jaltatia.widget.cropImageView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.jaltatia.decosmart.R;
import com.yalantis.ucrop.callback.OverlayViewChangeListener;

public class UCropView extends FrameLayout {

    private final OverlayImageView overlayView;
    private GestureCropImageView cropImageView;

    public UCropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this FrameLayout makes the inflated views its children, so the findViewById
        // calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.widget_ucrop_view, this, true);
        cropImageView = (GestureCropImageView) findViewById((R.id.image_view_crop));
        overlayView = (OverlayImageView) findViewById((R.id.view_overlay));

        // The image view reads its settings from this array before it is recycled; the overlay
        // reads its color from the same styleable on its own.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ucrop_UCropView);
        cropImageView.applyStyledAttributes(a);
        a.recycle();

        // Registered in the constructor, before the first layout pass, so the overlay's first
        // changed onLayout already reaches the image view.
        setupOverlayListener();
    }

    private void setupOverlayListener() {
        overlayView.setOverlayViewChangeListener(new OverlayViewChangeListener() {
            @Override
            public void onCropRectUpdated(RectF cropRect) {
                //把overlayView的圆形裁剪区域回调到cropImageView
                cropImageView.setCropRect(cropRect);
            }
        });
    }

    public GestureCropImageView getCropImageView() {
        return cropImageView;
    }

    public OverlayImageView getOverlayView() {
        return overlayView;
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }


}
