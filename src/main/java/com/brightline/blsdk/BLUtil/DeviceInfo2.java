/*
 * Gathers device, app, network and session facts for the SDK through one shared instance, mostly
 * by reading Android system services, package metadata and build constants on demand. Methods that
 * take a WeakReference<Context> dereference it without a check, so callers must pass a reference
 * whose context is still alive; getScreenSize and getTrackFlag read the context held by
 * CoreManager instead. The only state is the SDK version string and a session id fixed when the
 * instance is created. resolveParams builds a request payload by resolving each key of a parameter
 * spec from language variants, caller values, registered macros or the literal spec value.
 */
package com.brightline.blsdk.BLUtil;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.UrlQuerySanitizer;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Patterns;

import com.brightline.blsdk.BLConfig.ConfigManager;
import com.brightline.blsdk.BLCore.CoreManager;
import com.brightline.blsdk.BLMacros.MacroRegistry;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

@Instrumented
public class DeviceInfo2 {

    public String sdkVersion = "1.2.3";

    /**
     * Created eagerly during class initialization, so appSessionId is generated once and every
     * caller of getInstance sees the same value.
     */
    public static DeviceInfo2 instance = new DeviceInfo2();

    /** One id for each run of the app. */
    public final String appSessionId = UUID.randomUUID().toString();

    public static DeviceInfo2 getInstance() {
        return instance;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getPackageName2(WeakReference<Context> context) {
        return context.get().getPackageName();
    }

    public String getContextPackageName(WeakReference<Context> context) {
        return context.get().getPackageName();
    }

    public String getAppName(WeakReference<Context> context) {
        final PackageManager pm = context.get().getPackageManager();
        final String packageName = getContextPackageName(context);
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = pm.getApplicationInfo(packageName, 0);
        } catch (final PackageManager.NameNotFoundException ignored) {
        }
        // A package that cannot be found leaves applicationInfo null and yields the literal
        // "(unknown)" rather than null; getApplicationLabel returns a CharSequence, which is cast
        // to String here.
        return (String) (applicationInfo != null
                ? pm.getApplicationLabel(applicationInfo)
                : "(unknown)");
    }

    public String getAppVersionName(WeakReference<Context> context) {
        try {
            return context.get().getPackageManager().getPackageInfo(context.get().getPackageName(), 0).versionName;
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Falls back to an empty string and catches only NameNotFoundException, whereas
     * getAppVersionName returns null on any exception; the int versionCode is formatted with %s,
     * so 42 becomes "42".
     */
    public String getAppVersionCode(WeakReference<Context> context) {
        String appVersionCode = "";
        try {
            appVersionCode = String.format("%s", context.get().getPackageManager().getPackageInfo(getPackageName2(context), 0).versionCode);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return appVersionCode;
    }

    public String getCarrierName(WeakReference<Context> context) {
        TelephonyManager manager = (TelephonyManager) context.get().getSystemService(Context.TELEPHONY_SERVICE);
        String carrierName = manager.getSimOperatorName();
        String cellOperatorName = manager.getNetworkOperatorName();
        // The SIM operator name wins over the network operator name; when both are empty, as with
        // no SIM and no registered network, the result is null.
        if (carrierName.length() > 0) {
            return carrierName;
        } else if (cellOperatorName.length() > 0) {
            return cellOperatorName;
        }
        return null;
    }

    public int getTimeZoneOffsetMinutes() {
        GregorianCalendar cal = new GregorianCalendar();
        TimeZone timeZone = cal.getTimeZone();
        long offsetInMillis = timeZone.getRawOffset();
        // Daylight saving is judged for the current instant only. Example: raw offset -18,000,000
        // ms plus DST savings 3,600,000 ms gives -14,400,000 ms, which becomes -14,400,000 / 1000
        // / 60 = -240 minutes.
        if (timeZone.inDaylightTime(new Date())) {
            offsetInMillis += timeZone.getDSTSavings();
        }
        return (int) (offsetInMillis / 1000 / 60);
    }

    public int getScreenHeight(WeakReference<Context> context) {

        DisplayMetrics metrics = context.get().getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public int getScreenWidth(WeakReference<Context> context) {

        DisplayMetrics metrics = context.get().getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public String getDeviceId(WeakReference<Context> context) {
        // The id is looked up only while a network is available; otherwise null is returned
        // without asking NetworkUtils.
        if (NetworkUtils.isNetworkAvailable(context)) {
            return NetworkUtils.getDeviceId(context.get());
        }
        return null;
    }

    public String getConfigId() {

        String configUrl = ConfigManager.getInstance().getEndpointUrl();
        UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(configUrl);
        String configId = sanitizer.getValue("id");
        // With no "id" query parameter, the id is taken from the path after "/config" with every
        // slash removed, e.g. ".../config/abc/" gives "/abc/" and then "abc"; if "/config" is
        // absent, substringAfter yields an empty string.
        if (configId == null) {
            configId = org.apache.commons.lang3.StringUtils.substringAfter(configUrl, "/config").replaceAll("/", "");
        }

        return configId;
    }

    public String getApiLevel() {
        return Integer.toString(Build.VERSION.SDK_INT);
    }

    /**
     * Returns the same SDK_INT number as getApiLevel, not the release name.
     */
    public String getOsVersion() {
        return Integer.toString(Build.VERSION.SDK_INT);
    }

    public long getCurrentTimeMillis() {
        return new Date().getTime();
    }

    public String generateUuid() {
        return UUID.randomUUID().toString();
    }

    public String generateUpperCaseUuid() {
        String uuid = UUID.randomUUID().toString();
        uuid = uuid.toUpperCase();
        return uuid;
    }

    public String getPlatform() {
        return "android";
    }

    public String getScreenSize() {

        int width = getScreenWidth(CoreManager.getInstance().getContext());
        int height = getScreenHeight(CoreManager.getInstance().getContext());
        // Produces "width,height" in pixels, e.g. "1080,1920", from the context held by
        // CoreManager.
        return String.format("%s,%s", width, height);
    }

    public boolean isValidUrl(String url) {
        Pattern p = Patterns.WEB_URL;
        Matcher m = p.matcher(url);
        return m.matches();
    }

    public String getAppSessionId() {
        return appSessionId;
    }

    /**
     * The device's limit-ad-tracking setting.
     */
    public boolean getTrackFlag() {
        return Settings.Secure.getInt(CoreManager.getInstance().getContext().get().getContentResolver(), "limit_ad_tracking", 0) != 0;
    }

    public String getConnectionType(WeakReference<Context> context) {
        NetworkInfo info = ((ConnectivityManager) context.get().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network or one that is not connected both report "none".
        if (info == null || !info.isConnected()) {
            return "none";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_ETHERNET:
                return "ethernet";
            case ConnectivityManager.TYPE_MOBILE:
                return "cellular";
            // Any other network type, such as Bluetooth or VPN, is reported as "other".
            default:
                return "other";
        }
    }

    public boolean isTablet() {
        return false;
    }

    /**
     * Each spec key is resolved in a fixed order: a JSON object value picks the entry for lang,
     * otherwise a caller value in params, otherwise a macro lookup when the spec string contains
     * "%", otherwise the spec value itself. Example: spec {"t":{"en":"Hi"},"x":"1"}, params
     * {"x":"2"}, lang "en" gives {"t":"Hi","x":"2"}.
     */
    public JSONObject resolveParams(JSONObject paramSpec, JSONObject params, String lang) {

        JSONObject payload = new JSONObject();

        // names() is null for an empty spec, which ends the loop at once and returns an empty
        // payload.
        for (int i = 0; paramSpec.names() != null && i < paramSpec.names().length(); i++) {

            try {
                String key = paramSpec.names().getString(i);
                Object value = null;
                String paramVal = paramSpec.get(paramSpec.names().getString(i)).toString();

                // This branch is checked before params, so a caller value cannot override a
                // language object.
                if (paramVal.startsWith("{") && paramVal.endsWith("}")) {
                    // looks like we have a new lang scheme which may or may not include overridden values
                    JSONObject langObject = paramSpec.getJSONObject(paramSpec.names().getString(i));
                    // When lang is missing, value stays null, and putting null into an Android
                    // JSONObject removes the key, so that key is left out of the payload.
                    if (langObject.has(lang)) {
                        value = langObject.getString(lang);
                    }
                } else if (params.has(key)) {
                    value = params.getString(key);
                } else if (paramVal.contains("%")) {
                    value = MacroRegistry.getInstance().get(paramVal);
                } else {
                    // The raw spec value is kept with its JSON type, so numbers and booleans are
                    // not turned into strings.
                    value = paramSpec.get(paramSpec.names().getString(i));
                }

                // A failure on one key skips only that key; the remaining keys are still resolved.
                payload.put(key, value);

            } catch (Exception ignored) {
            }
        }

        return payload;
    }
}
