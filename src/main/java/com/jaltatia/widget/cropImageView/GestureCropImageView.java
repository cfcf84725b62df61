/*
 * Subclass of uCrop's gesture crop view whose one addition exposes its protected styled-attribute
 * processing.
 */
package com.jaltatia.widget.cropImageView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/** uCrop's gesture crop view, set up from UCropView's styled attributes. */
public class GestureCropImageView extends com.yalantis.ucrop.view.GestureCropImageView {

    public GestureCropImageView(Context context) {
        super(context);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyStyledAttributes(TypedArray a) {
        // Public wrapper so code in other packages can hand this view a TypedArray after
        // construction; the superclass reads its crop settings from it.
        processStyledAttributes(a);
    }
}
