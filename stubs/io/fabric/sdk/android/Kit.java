// Stand-in for io.fabric.sdk.android.Kit (Fabric, which no registry serves): an SDK that Fabric
// starts.
package io.fabric.sdk.android;

public abstract class Kit {
}
