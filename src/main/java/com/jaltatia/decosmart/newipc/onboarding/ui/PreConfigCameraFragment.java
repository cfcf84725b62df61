/*
 * Declares a fragment on the shared base class with no members of its own.
 */
package com.jaltatia.decosmart.newipc.onboarding.ui;

import com.jaltatia.decosmart.newipc.base.BaseFragment;

public class PreConfigCameraFragment extends BaseFragment {
}
