/*
 * Routes lifecycle events to VideoControlPanelViewModel: ON_START calls startPollingConfig and
 * ON_STOP calls onActivityStop, while onAny calls and all other events do nothing. When a
 * MethodCallsLogger is given, each handler runs only if the logger approves its name with call
 * type 1.
 */
package com.jaltatia.decosmart.newipc.play.viewModel;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class VideoControlPanelViewModel_LifecycleAdapter implements GeneratedAdapter {
    final VideoControlPanelViewModel owner;

    VideoControlPanelViewModel_LifecycleAdapter(VideoControlPanelViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("startPollingConfig", 1)) {
                this.owner.startPollingConfig();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onActivityStop", 1)) {
                this.owner.onActivityStop();
            }
            return;
        }
    }
}
