/*
 * Event names that act as EventBus keys and are matched against manifest eventPoint strings in
 * findEventPoint. AnalyticsManager copies these values into its array when it is constructed.
 */
package com.brightline.blsdk.BLAnalytics;

/**
 * Event Names
 */
public class EventNames {

    public static String onInit = "OnInit";
    public static String onForeground = "OnForeground";
    public static String onBackground = "OnBackground";
    public static String onDestroy = "OnDestroy";
    public static String onAdRequested = "OnAdRequested";
    public static String onManifestLoaded = "OnManifestLoaded";
    public static String onManifestRequested = "OnManifestRequested";
    public static String onManifestUnavailable= "OnManifestUnavailable";
    public static String onAdUnavailable = "OnAdUnavailable";
}
