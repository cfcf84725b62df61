// Stand-in for Fabric's io.fabric.sdk.android.Kit (no registry serves Fabric): the type that Fabric.with takes.
package io.fabric.sdk.android;

public abstract class Kit {
}
