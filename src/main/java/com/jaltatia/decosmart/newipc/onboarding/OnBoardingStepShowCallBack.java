/*
 * Declares the calls an onboarding host accepts: navigation by page tag with arguments, back-stack
 * rewriting and locking, progress reporting, and toolbar title and menu control.
 */
package com.jaltatia.decosmart.newipc.onboarding;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

public interface OnBoardingStepShowCallBack {
    void navigateTo(String tag, Bundle bundle);

    void setToolbarMenu(boolean visible, Toolbar.OnMenuItemClickListener listener);

    void disableBack();

    void setBackFragment(String tag);

    void setOnBoardingProgress(int step);

    void setToolbarText(String string);
}
