/*
 * Three constant layout ids, each inflated by one of the binding classes in the databinding
 * package.
 */
package com.veltavo.plus.sportsschedule.television;

public final class TelevisionLayoutIds {
    public static final int fragmentLayoutRes = 2131624518;
    public static final int rowLayoutRes = 2131624519;
    public static final int tabLayoutRes = 2131624520;
}
