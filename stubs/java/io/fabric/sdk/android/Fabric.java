// Stand-in for Fabric's io.fabric.sdk.android.Fabric (no registry serves Fabric): starting it with kits does nothing
// more than hand back the instance.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static final Fabric singleton = new Fabric();

    public static Fabric with(Context context, Kit... kits) {
        return singleton;
    }
}
