/*
 * Service package and intent action that DeviceHelper uses when binding.
 */
package com.ys.serviceapi.api;

public class Constant {

    public final static String PACKAGE_DEVICE_SERVICE = "com.ys.smartpos";
    public final static String ACTION_DEVICE_SERVICE = "com.yssdk.deviceservice";
}
