/*
 * Forwards only ON_DESTROY from an observed lifecycle to LensMaskViewModel.onCleared, so its
 * pending subscriptions are cancelled when the owner is destroyed; other events and onAny calls do
 * nothing.
 */
package com.jaltatia.decosmart.newipc.play.viewModel;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class LensMaskViewModel_LifecycleAdapter implements GeneratedAdapter {
    final LensMaskViewModel owner;

    LensMaskViewModel_LifecycleAdapter(LensMaskViewModel lensMaskViewModel) {
        this.owner = lensMaskViewModel;
    }

    @Override
    public void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        // A non-null logger must approve onCleared before it runs.
        if (event == Lifecycle.Event.ON_DESTROY && (!hasLogger || logger.approveCall("onCleared", 1))) {
            this.owner.onCleared();
        }
    }
}
