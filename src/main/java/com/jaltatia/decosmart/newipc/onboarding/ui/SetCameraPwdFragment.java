/*
 * A BaseFragment subclass with no fields or methods of its own; all its behavior is inherited.
 */
package com.jaltatia.decosmart.newipc.onboarding.ui;

import com.jaltatia.decosmart.newipc.base.BaseFragment;

public class SetCameraPwdFragment extends BaseFragment {
}
