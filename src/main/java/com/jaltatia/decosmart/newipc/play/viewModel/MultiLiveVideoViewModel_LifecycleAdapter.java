/*
 * Maps lifecycle events onto MultiLiveVideoViewModel: ON_START calls onActivityStart and ON_STOP
 * calls onActivityStop, while other events and onAny calls return without effect.
 */
package com.jaltatia.decosmart.newipc.play.viewModel;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class MultiLiveVideoViewModel_LifecycleAdapter implements GeneratedAdapter {
    final MultiLiveVideoViewModel owner;

    MultiLiveVideoViewModel_LifecycleAdapter(MultiLiveVideoViewModel multiLiveVideoViewModel) {
        this.owner = multiLiveVideoViewModel;
    }

    @Override
    public void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        // Any event that is not ON_START is checked for ON_STOP next; every other event leaves
        // through the early return.
        if (event != Lifecycle.Event.ON_START) {
            if (event != Lifecycle.Event.ON_STOP) {
                return;
            }
            // When a logger is given, the call happens only if it approves the method name with
            // call type 1.
            if (!hasLogger || logger.approveCall("onActivityStop", 1)) {
                this.owner.onActivityStop();
                return;
            }
            return;
        }
        if (!hasLogger || logger.approveCall("onActivityStart", 1)) {
            this.owner.onActivityStart();
        }
    }
}
