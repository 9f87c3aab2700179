package com.veltavo.luna;

/**
 * Array resource ids of the debug screen's environment picker.
 */
public final class ArrayIds {
    public static final int preprod_env_proxy = R.array.preprod_env_proxy;
    public static final int preprod_env_realms = R.array.preprod_env_realms;
    public static final int preprod_env_site = R.array.preprod_env_site;

    private ArrayIds() {
    }
}
