/*
 * Percent-wrapped placeholder tokens that serve as keys in MacroRegistry's value map, one constant
 * per macro. The fields are public static and not final, so reassigning one changes the key every
 * later put or get uses.
 */
package com.brightline.blsdk.BLMacros;

public class MacroNames {

    /**
     * Most of this first group are ad-level macros that MacroRegistry.fillDefaults resets to null,
     * including all five custom slots.
     */
    public static String customMacro1 = "%C1%";
    public static String customMacro2 = "%C2%";
    public static String customMacro3 = "%C3%";
    public static String customMacro4 = "%C4%";
    public static String customMacro5 = "%C5%";
    public static String advertiserId = "%ADVERTISER_ID%";
    public static String referrerSessionId = "%REFERRER_SESSION_ID%";
    public static String sessionId = "%SESSION_ID%";
    public static String appSessionId = "%APP_SESSION_ID%";
    public static String campaignId = "%CAMAIGN_ID%";
    public static String creativeId = "%CREATIVE_ID%";
    public static String lineItemId = "%LINE_ITEM_ID%";
    public static String adUnit1 = "%AD_UNIT1%";
    public static String adUnit2 = "%AD_UNIT2%";
    public static String pageId = "%PAGE_ID%";
    public static String referrerPageId = "%REFERRER_PAGE_ID%";
    public static String meta = "%META%";
    public static String actionType = "%ACTION_TYPE%";
    public static String actionName = "%ACTION_NAME%";
    public static String videoViewId = "%VIDEO_VIEW_ID%";
    public static String elementUrl = "%ELEMENT_URL%";
    public static String durationType = "%DURATION_TYPE%";
    public static String duration = "%DURATION%";
    public static String type = "%TYPE%";
    public static String appEventType = "%APP_EVENT_TYPE%";
    public static String macroId = "%ID%";
    public static String referrerAdId = "%REFERRER_AD_ID%";
    public static String clientTime = "%CLIENT_TIME%";

    /**
     * App-level values; fillDefaults takes most of them from DeviceInfo2 and the app context,
     * trackFlag from its argument, and sets mediaVersion to null.
     */
    public static String platformAppId = "%PLATFORM_APP_ID%";
    public static String platformAppVersion = "%PLATFORM_APP_V%";
    public static String appId = "%APP_ID%";
    public static String appName = "%APP_NAME%";
    public static String trackFlag = "%TRACK_FLAG%";
    public static String mediaVersion = "%MEDIA_VER%";

    /**
     * This token is also the SharedPreferences key under which the generated device id is stored,
     * so changing its text makes fillDefaults miss the saved id and create a new one.
     */
    public static String deviceId = "%DEVICE_ID%";
    public static String userId = "%USER_ID%";
    public static String homeId = "%HOME_ID%";
    public static String latitude = "%LATITUDE%";
    public static String longitude = "%LONGITUDE%";
    public static String platform = "%PLATFORM%";
    public static String sdkVersion = "%SDK_V%";
    public static String deviceModel = "%DEVICE_MODEL%";
    public static String deviceVersion = "%DEVICE_VERSION%";
    public static String clientWidth = "%CLIENT_WIDTH%";
    public static String clientHeight = "%CLIENT_HEIGHT%";
    public static String connectionType = "%CONNECTION_TYPE%";
    public static String clientOffset = "%CLIENT_OFFSET%";
    public static String carrier = "%CARRIER%";

}
