/*
 * Looks up the advertising identifier, posts device details to endpointUrl to request a manifest,
 * and parses the reply into state other classes read. fetchAdvertisingId calls requestManifest on
 * a new thread, so the OnManifestRequested dispatch, the core callback and the POST all run there.
 * onResponse stores the analytics array used by AnalyticsManager.trackEvent and dispatches
 * OnManifestLoaded then OnInit. On an empty reply or any failure it reports the manifest
 * unavailable instead.
 */
package com.brightline.blsdk.BLConfig;

import android.content.ContentResolver;
import android.provider.Settings;
import android.util.Log;

import com.brightline.blsdk.BLAnalytics.Event;
import com.brightline.blsdk.BLAnalytics.EventBus;
import com.brightline.blsdk.BLAnalytics.EventNames;
import com.brightline.blsdk.BLCore.CoreManager;
import com.brightline.blsdk.BLMacros.MacroNames;
import com.brightline.blsdk.BLMacros.MacroRegistry;
import com.brightline.blsdk.BLNetworking.JsonCallback;
import com.brightline.blsdk.BLNetworking.VolleyClient;
import com.brightline.blsdk.BLUtil.DeviceInfo2;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigManager implements JsonCallback {
    public static ConfigManager instance = new ConfigManager();
    /**
     * Read when requestManifest posts, so setEndpointUrl must be called before fetchAdvertisingId.
     */
    public String endpointUrl;
    /**
     * Stored before parsing, so it keeps the latest non-empty reply even if that reply failed to
     * parse.
     */
    public String configJson = null;
    /**
     * Null until a reply parses as far as its analytics field; while null, trackEvent uses its
     * fallback POST.
     */
    public JSONArray analytics;

    /**
     * Reused across requests; each requestManifest overwrites the same keys.
     */
    public HashMap<String, Object> deviceParams = new HashMap<String, Object>();
    public JSONObject developer;
    public JSONObject location;

    public static ConfigManager getInstance() {
        return instance;
    }

    public String getConfigJson() {
        return configJson;
    }

    public String getEndpointUrl() {
        return endpointUrl;
    }

    public JSONArray getAnalytics() {
        return analytics;
    }

    public void fetchAdvertisingId() {
        // AdvertisingIdClient.getAdvertisingIdInfo blocks and may not be called on the main
        // thread, so the lookup runs on its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try
                {
                    String deviceAdvertiserID = null;
                    boolean isLimitAdTrackingEnabled = false;

                    // If is Fire TV, doesn't use com.google.android.gms.ads.identifier.AdvertisingIdClient
                    if ( CoreManager.getInstance().getContext().get().getPackageManager().hasSystemFeature("amazon.hardware.fire_tv"))
                    {
                        ContentResolver cr = CoreManager.getInstance().getContext().get().getContentResolver();

                        // getInt without a default throws SettingNotFoundException when the
                        // setting is absent; the catch below then requests with an empty ID.
                        int lmtSetting = Settings.Secure.getInt(cr, "limit_ad_tracking");;
                        if (lmtSetting != 0)
                        {
                            isLimitAdTrackingEnabled = true;
                        }
                        else
                        {
                            isLimitAdTrackingEnabled = false;
                        }

                        deviceAdvertiserID = Settings.Secure.getString(cr, "advertising_id");;
                    }
                    else
                    {
                        AdvertisingIdClient.Info idInfo = null;
                        idInfo = AdvertisingIdClient.getAdvertisingIdInfo(CoreManager.getInstance().getContext().get());

                        deviceAdvertiserID = idInfo != null ? idInfo.getId() : null;
                        isLimitAdTrackingEnabled = idInfo != null ? idInfo.isLimitAdTrackingEnabled() : false;
                    }
                    requestManifest(deviceAdvertiserID,isLimitAdTrackingEnabled);
                }
                catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException | Settings.SettingNotFoundException e)
                {
                    Log.e("BLCore", "The Advertising ID client library is unavailable. Use a different library to perform any required ads use cases");
                    // A failed lookup still requests the manifest, with an empty ID and tracking
                    // not limited.
                    requestManifest("", false);
                }
            }}).start();
    }


    /**
     * fillDefaults must run before deviceId and appSessionId are read back from the registry. The
     * OnManifestRequested dispatch runs trackEvent before the POST, and on the first call
     * analytics is still null, so that event takes AnalyticsManager's fallback path.
     */
    public void requestManifest(String deviceAdvertiserID, boolean isLimitAdTrackingEnabled) {
        // create onManifestRequested event
        HashMap<String, Object> event = new HashMap<>();
        event.put("type", "app");
        event.put("app_event_type", "manifest_requested");
        event.put("id", DeviceInfo2.getInstance().generateUuid());

        // fill macros registry with default and required values
        MacroRegistry.getInstance().fillDefaults(deviceAdvertiserID, isLimitAdTrackingEnabled);

        // create device and account info map
        deviceParams.put("sdkVersion",
                DeviceInfo2.getInstance().getSdkVersion());
        deviceParams.put("advertisingIdentifier", deviceAdvertiserID);
        deviceParams.put("applicationIdentifier", DeviceInfo2.getInstance().getPackageName2(CoreManager.getInstance().getContext()));
        String deviceId = (String) MacroRegistry.getInstance().get(MacroNames.deviceId);
        deviceParams.put("deviceUUID", deviceId);
        deviceParams.put("screenResolution",
                DeviceInfo2.getInstance().getScreenSize());
        deviceParams.put("mobileCarrier",
                DeviceInfo2.getInstance().getCarrierName(CoreManager.getInstance().getContext()));
        deviceParams.put("osVersion", DeviceInfo2.getInstance().getOsVersion());
        deviceParams.put("os", "android");
        deviceParams.put("deviceModel", DeviceInfo2.getInstance().getModel());
        deviceParams.put("applicationName",
                DeviceInfo2.getInstance().getAppName(CoreManager.getInstance().getContext()));
        deviceParams.put("manufacturer", DeviceInfo2.getInstance().getManufacturer());
        deviceParams.put("deviceConnectionType", DeviceInfo2.getInstance().getConnectionType(CoreManager.getInstance().getContext()));
        deviceParams.put("applicationVersion",
                DeviceInfo2.getInstance().getAppVersionCode(CoreManager.getInstance().getContext()));
        deviceParams.put("platformName",
                DeviceInfo2.getInstance().getPlatform());

        Object appSessionId = MacroRegistry.getInstance().get(MacroNames.appSessionId);
        deviceParams.put("appSessionID", appSessionId);
        // Example: limited tracking true sends 1, false sends 0.
        deviceParams.put("trackFlag", isLimitAdTrackingEnabled ? 1 : 0);

        // reportEvent
        EventBus.getInstance().dispatch(new Event(EventNames.onManifestRequested, event));
        CoreManager.getInstance().getListener().get().onManifestRequested();
        // make volley request (1 = POST)
        VolleyClient.getInstance().postJson(endpointUrl, deviceParams, this, 1);
    }

    /**
     * A null or empty reply reports unavailability directly. Otherwise the fields are read in
     * order, and the first missing one throws into the catch below.
     */
    @Override
    public void onResponse(String response) {
        try {
            if (response == null || response.length() <= 0)
                reportManifestUnavailable();
            else {
                // update values
                configJson = response;
                JSONObject rootObject = new JSONObject(response);
                // The value is discarded, but getString throws when version is absent, so the
                // manifest must carry it.
                rootObject.getString("version");
                developer = rootObject.getJSONObject("developer");
                location = rootObject.getJSONObject(("location"));
                // Assigned before the coordinates are read, so a manifest lacking latitude or
                // longitude leaves analytics set even though unavailability is reported.
                analytics = rootObject.getJSONArray("analytics");

                double longitude =  location.getDouble("longitude");
                double latitude =  location.getDouble("latitude");
                MacroRegistry.getInstance().put(MacroNames.longitude, longitude);
                MacroRegistry.getInstance().put(MacroNames.latitude, latitude);
                MacroRegistry.getInstance().put(MacroNames.appId, developer.getString("id"));

                // report events
                EventBus.getInstance().dispatch(new Event(EventNames.onManifestLoaded, null));
                // Both loaded and init events are dispatched after analytics is set, so they are
                // tracked through the manifest's analytics.
                CoreManager.getInstance().getListener().get().onManifestLoaded();
                EventBus.getInstance().dispatch(new Event(EventNames.onInit, null));
                CoreManager.getInstance().getListener().get().onInit(DeviceInfo2.getInstance().getSdkVersion());
            }
        } catch (Throwable err) {
            // Throwable is caught, so an exception from a listener callback after parsing also
            // ends in an unavailable report.
            Log.e("BLCore", "Manifest could not be loaded", err);
            // Reporting dispatches and calls the core listener too, so a failure there is caught
            // separately and only logged.
            try {
                reportManifestUnavailable();
            } catch (Throwable reportErr) {
                Log.e("BLCore", "Manifest unavailable could not be reported", reportErr);
            }
        }
    }

    /**
     * Same event shape as the requested event, with a new UUID and app_event_type
     * manifest_unavailable.
     */
    public void reportManifestUnavailable() {
        HashMap<String, Object> event = new HashMap<>();
        event.put("type", "app");
        event.put("app_event_type", "manifest_unavailable");
        event.put("id", DeviceInfo2.getInstance().generateUuid());
        EventBus.getInstance().dispatch(new Event(EventNames.onManifestUnavailable, event));
        CoreManager.getInstance().getListener().get().onManifestUnavailable();
    }

    public void setEndpointUrl(String endpoint) {
        this.endpointUrl = endpoint;
    }

}
