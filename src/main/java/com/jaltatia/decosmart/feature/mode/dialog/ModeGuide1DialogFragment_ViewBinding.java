/*
 * Binds the guide layout of a ModeGuide1DialogFragment by id into its field, and clears that field
 * on unbind; calling unbind a second time throws IllegalStateException.
 */
package com.jaltatia.decosmart.feature.mode.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;
import com.jaltatia.widget.guideBackGround.GuideBackgroundLayout;

public class ModeGuide1DialogFragment_ViewBinding implements Unbinder {

    private ModeGuide1DialogFragment target;

    public ModeGuide1DialogFragment_ViewBinding(ModeGuide1DialogFragment target, View source) {
        this.target = target;

        target.guideBackgroundLayout = Utils.findRequiredViewAsType(source, R.id.mode_guide_bg_layout, "field 'guideBackgroundLayout'", GuideBackgroundLayout.class);
    }

    @Override
    public void unbind() {
        ModeGuide1DialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.guideBackgroundLayout = null;
    }
}
