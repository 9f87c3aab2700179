/*
 * Process-wide map from macro tokens to their current values, reached through the static instance.
 * fillDefaults clears the per-ad macros to null and fills device and app macros from DeviceInfo2
 * and the context held by CoreManager, while put and get let other code set and read single
 * entries. Because it reads CoreManager's context, fillDefaults needs initialize to have run
 * first.
 */
package com.brightline.blsdk.BLMacros;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.brightline.blsdk.BLCore.CoreManager;
import com.brightline.blsdk.BLUtil.DeviceInfo2;

import java.util.HashMap;

public class MacroRegistry {

    public static MacroRegistry instance = new MacroRegistry();

    public static MacroRegistry getInstance(){
        return instance;
    }

    /**
     * Keys are MacroNames tokens; values are of mixed types, such as the boolean track flag
     * alongside strings and whatever DeviceInfo2 returns.
     */
    public HashMap<String, Object> values;

    public MacroRegistry(){
        values = new HashMap<String, Object>();
    }

    /**
     * Returns null both for a key that fillDefaults set to null and for a key never stored;
     * values.containsKey tells the two apart.
     */
    public Object get(String k){
        return values.get(k);
    }

    public void fillDefaults(String advertiserId, boolean trackFlag) {

        // Putting null rather than removing keeps every ad-level key present in the map, and a
        // second call also wipes any values put since the previous one.
        values.put(MacroNames.type, null);
        values.put(MacroNames.appEventType, null);
        values.put(MacroNames.referrerAdId, null);
        values.put(MacroNames.campaignId, null);
        values.put(MacroNames.creativeId, null);
        values.put(MacroNames.lineItemId, null);
        values.put(MacroNames.adUnit1, null);
        values.put(MacroNames.adUnit2, null);
        values.put(MacroNames.customMacro1, null);
        values.put(MacroNames.customMacro2, null);
        values.put(MacroNames.customMacro3, null);
        values.put(MacroNames.meta, null);
        values.put(MacroNames.customMacro4, null);
        values.put(MacroNames.customMacro5, null);
        values.put(MacroNames.pageId, null);
        values.put(MacroNames.referrerPageId, null);
        values.put(MacroNames.actionType, null);
        values.put(MacroNames.actionName, null);
        values.put(MacroNames.elementUrl, null);
        values.put(MacroNames.durationType, null);
        values.put(MacroNames.duration, null);
        values.put(MacroNames.sessionId, null);
        values.put(MacroNames.videoViewId, null);
        values.put(MacroNames.mediaVersion, null);
        values.put(MacroNames.userId, null);
        values.put(MacroNames.homeId, null);
        values.put(MacroNames.latitude, null);
        values.put(MacroNames.longitude, null);
        values.put(MacroNames.referrerSessionId, null);

        // These DeviceInfo2 helpers receive CoreManager's WeakReference itself, not the Context it
        // holds.
        values.put(MacroNames.platformAppId, DeviceInfo2.getInstance().getContextPackageName(CoreManager.getInstance().getContext()));
        values.put(MacroNames.platformAppVersion, DeviceInfo2.getInstance().getAppVersionName(CoreManager.getInstance().getContext()));
        values.put(MacroNames.sdkVersion, DeviceInfo2.getInstance().getSdkVersion());
        values.put(MacroNames.trackFlag, DeviceInfo2.getInstance().getTrackFlag());
        values.put(MacroNames.appName, DeviceInfo2.getInstance().getAppName(CoreManager.getInstance().getContext()));
        values.put(MacroNames.advertiserId, advertiserId);
        // This overwrites the DeviceInfo2 track flag stored two lines above, so the argument is the
        // value that wins.
        values.put(MacroNames.trackFlag, trackFlag);
        values.put(MacroNames.deviceModel, DeviceInfo2.getInstance().getModel());
        values.put(MacroNames.deviceVersion, DeviceInfo2.getInstance().getOsVersion());
        values.put(MacroNames.clientWidth, DeviceInfo2.getInstance().getScreenWidth(CoreManager.getInstance().getContext()));
        values.put(MacroNames.clientHeight, DeviceInfo2.getInstance().getScreenHeight(CoreManager.getInstance().getContext()));
        values.put(MacroNames.appSessionId, DeviceInfo2.getInstance().getAppSessionId());
        String connectionType = DeviceInfo2.getInstance().getConnectionType(CoreManager.getInstance().getContext());
        values.put(MacroNames.connectionType, connectionType);
        values.put(MacroNames.carrier, DeviceInfo2.getInstance().getCarrierName(CoreManager.getInstance().getContext()));
        values.put(MacroNames.platform, DeviceInfo2.getInstance().getPlatform());
        values.put(MacroNames.clientOffset, DeviceInfo2.getInstance().getTimeZoneOffsetMinutes());
        values.put(MacroNames.appId, DeviceInfo2.getInstance().getConfigId());

        // retrieve device id
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(CoreManager.getInstance().getContext().get());
        String deviceId = prefs.getString(MacroNames.deviceId, null);
        // On the first run no id is stored, so an upper-case UUID is generated and saved with
        // apply(), which updates the in-memory preferences at once and writes to disk in the
        // background; later calls read that same id back.
        if(deviceId == null){
            deviceId = DeviceInfo2.getInstance().generateUpperCaseUuid();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(MacroNames.deviceId, deviceId);
            editor.apply();
        }
        values.put(MacroNames.deviceId, deviceId);

    }

    /**
     * Overwrites any value for the key, including those set by fillDefaults; a later fillDefaults
     * call resets the ad-level keys again.
     */
    public void put(String k, Object v){
        values.put(k, v);
    }



}
