/*
 * Exposes the root view's Android resource id as a constant.
 */
package com.veltavo.videoplayer;

public final class ViewIds {
    public static final int ROOT_VIEW = R.id.rootview;
}
