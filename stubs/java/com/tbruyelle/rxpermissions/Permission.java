// Stand-in for RxPermissions 0.9 (RxJava 1 flavour; com.tbruyelle.rxpermissions, not served on Maven Central):
// the answer for one permission.
package com.tbruyelle.rxpermissions;

/**
 * Permission here compares by identity, whereas RxPermissions' Permission overrides equals and
 * hashCode.
 */
public class Permission {

    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted) {
        this(name, granted, false);
    }

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted
                + ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale + '}';
    }
}
