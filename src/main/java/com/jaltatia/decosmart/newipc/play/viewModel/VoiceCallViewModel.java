/*
 * Holds voice-call screen state: micEnabled is a bindable flag that starts false, and
 * gotoEarphoneMode is a plain, unbound flag set only through its setter.
 */
package com.jaltatia.decosmart.newipc.play.viewModel;

import android.app.Application;
import android.databinding.ObservableBoolean;

import com.jaltatia.decosmart.newipc.base.BaseViewModel;

public class VoiceCallViewModel extends BaseViewModel {
    // 状态相关
    public final ObservableBoolean micEnabled = new ObservableBoolean(false);
    // 非绑定属性
    private boolean gotoEarphoneMode = false;//是否进入耳机模式

    public VoiceCallViewModel(Application application) {
        super(application);
    }

    public void setGotoEarphoneMode(boolean gotoEarphoneMode) {
        this.gotoEarphoneMode = gotoEarphoneMode;
    }
}
