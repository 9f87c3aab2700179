/*
 * Builds and holds string names for a fixed set of negative MediaDrm error codes. A static
 * initializer creates the shared INSTANCE first. It then calls INSTANCE's buildErrorName to fill
 * one constant per code, covering -2000 through -2016 plus -2500 and -2999. Each constant is named
 * by the code's absolute value. The instance getters just return those static constants, so every
 * MediaDrmErrorStrings object yields the same strings.
 */
package com.veltavo.videoplayer.common.utils;

public final class MediaDrmErrorStrings {

    /**
     * Assigned in the static block before any error string, because every string is computed
     * through it.
     */
    public static final MediaDrmErrorStrings INSTANCE;
    /**
     * Holds the name for code -2000, not +2000. Every mediaDrmError field follows this rule: its
     * suffix is the absolute value of a negative code.
     */
    public static final String mediaDrmError2000;
    public static final String mediaDrmError2001;
    public static final String mediaDrmError2002;
    public static final String mediaDrmError2003;
    public static final String mediaDrmError2004;
    public static final String mediaDrmError2005;
    public static final String mediaDrmError2006;
    public static final String mediaDrmError2007;
    public static final String mediaDrmError2008;
    public static final String mediaDrmError2009;
    public static final String mediaDrmError2010;
    public static final String mediaDrmError2011;
    public static final String mediaDrmError2012;
    public static final String mediaDrmError2013;
    public static final String mediaDrmError2014;
    public static final String mediaDrmError2015;
    public static final String mediaDrmError2016;
    public static final String mediaDrmError2500;
    public static final String mediaDrmError2999;

    /**
     * Like every getter here, this reads a static field, so it returns the same value whichever
     * instance is used.
     */
    public final String getMediaDrmError2000() {
        return mediaDrmError2000;
    }

    public final String getMediaDrmError2006() {
        return mediaDrmError2006;
    }

    public final String getMediaDrmError2005() {
        return mediaDrmError2005;
    }

    public final String getMediaDrmError2004() {
        return mediaDrmError2004;
    }

    public final String getMediaDrmError2009() {
        return mediaDrmError2009;
    }

    public final String getMediaDrmError2013() {
        return mediaDrmError2013;
    }

    public final String getMediaDrmError2011() {
        return mediaDrmError2011;
    }

    public final String getMediaDrmError2012() {
        return mediaDrmError2012;
    }

    public final String getMediaDrmError2016() {
        return mediaDrmError2016;
    }

    public final String getMediaDrmError2002() {
        return mediaDrmError2002;
    }

    public final String getMediaDrmError2008() {
        return mediaDrmError2008;
    }

    public final String getMediaDrmError2001() {
        return mediaDrmError2001;
    }

    public final String getMediaDrmError2010() {
        return mediaDrmError2010;
    }

    public final String getMediaDrmError2014() {
        return mediaDrmError2014;
    }

    public final String getMediaDrmError2015() {
        return mediaDrmError2015;
    }

    public final String getMediaDrmError2003() {
        return mediaDrmError2003;
    }

    public final String getMediaDrmError2007() {
        return mediaDrmError2007;
    }

    public final String getMediaDrmError2500() {
        return mediaDrmError2500;
    }

    public final String getMediaDrmError2999() {
        return mediaDrmError2999;
    }

    /**
     * Joins a fixed prefix, a neg_ marker when the code is below zero, and the code's absolute
     * value. For example, -2000 gives android.media.MediaDrm.error_neg_2000, while 2000 gives
     * android.media.MediaDrm.error_2000. Math.abs leaves Integer.MIN_VALUE negative, so that input
     * yields a name ending in neg_-2147483648.
     */
    public final String buildErrorName(int errorCode) {
        StringBuilder builder = (new StringBuilder("android.media.MediaDrm.error_")).append(errorCode < 0 ? "neg_" : "");
        errorCode = Math.abs(errorCode);
        return builder.append(errorCode).toString();
    }

    static {
        // INSTANCE must be set before the calls below, because they invoke buildErrorName through
        // it. While it is still null, they would throw NullPointerException.
        MediaDrmErrorStrings instance = new MediaDrmErrorStrings();
        INSTANCE = instance;
        mediaDrmError2000 = INSTANCE.buildErrorName(-2000);
        mediaDrmError2001 = INSTANCE.buildErrorName(-2001);
        mediaDrmError2002 = INSTANCE.buildErrorName(-2002);
        mediaDrmError2003 = INSTANCE.buildErrorName(-2003);
        mediaDrmError2004 = INSTANCE.buildErrorName(-2004);
        mediaDrmError2005 = INSTANCE.buildErrorName(-2005);
        mediaDrmError2006 = INSTANCE.buildErrorName(-2006);
        mediaDrmError2007 = INSTANCE.buildErrorName(-2007);
        mediaDrmError2008 = INSTANCE.buildErrorName(-2008);
        mediaDrmError2009 = INSTANCE.buildErrorName(-2009);
        mediaDrmError2010 = INSTANCE.buildErrorName(-2010);
        mediaDrmError2011 = INSTANCE.buildErrorName(-2011);
        mediaDrmError2012 = INSTANCE.buildErrorName(-2012);
        mediaDrmError2013 = INSTANCE.buildErrorName(-2013);
        mediaDrmError2014 = INSTANCE.buildErrorName(-2014);
        mediaDrmError2015 = INSTANCE.buildErrorName(-2015);
        mediaDrmError2016 = INSTANCE.buildErrorName(-2016);
        mediaDrmError2500 = INSTANCE.buildErrorName(-2500);
        mediaDrmError2999 = INSTANCE.buildErrorName(-2999);
    }
}
