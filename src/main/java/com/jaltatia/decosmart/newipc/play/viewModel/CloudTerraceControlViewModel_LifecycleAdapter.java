/*
 * Routes lifecycle events to a CloudTerraceControlViewModel: ON_START runs its onActivityStarted,
 * ON_DESTROY runs its onActivityDestroyed, and every other event is dropped.
 */
package com.jaltatia.decosmart.newipc.play.viewModel;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class CloudTerraceControlViewModel_LifecycleAdapter implements GeneratedAdapter {
    final CloudTerraceControlViewModel owner;

    CloudTerraceControlViewModel_LifecycleAdapter(CloudTerraceControlViewModel cloudTerraceControlViewModel) {
        this.owner = cloudTerraceControlViewModel;
    }

    @Override
    public void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls flagged onAny return at once, since no handler here listens to every event.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // With a logger present, the method runs only if the logger approves its name with
            // call type 1; without a logger it always runs.
            if (!hasLogger || logger.approveCall("onActivityStarted", 1)) {
                this.owner.onActivityStarted();
                return;
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY && (!hasLogger || logger.approveCall("onActivityDestroyed", 1))) {
            this.owner.onActivityDestroyed();
        }
    }
}
