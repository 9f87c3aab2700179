/*
 * Turns SDK lifecycle and manifest events into HTTP POSTs. start() subscribes one shared
 * EventDispatcher to the nine names in eventNames, and each EventBus dispatch of those names calls
 * back into trackEvent on the dispatching thread. While ConfigManager holds an analytics array,
 * trackEvent sends one request per analytic whose event point matches. Otherwise it posts the
 * whole macro registry plus the event's data to endpoint.
 */
package com.brightline.blsdk.BLAnalytics;

import android.util.Log;

import com.brightline.blsdk.BLConfig.ConfigManager;
import com.brightline.blsdk.BLCore.CoreManager;
import com.brightline.blsdk.BLMacros.MacroNames;
import com.brightline.blsdk.BLMacros.MacroRegistry;
import com.brightline.blsdk.BLNetworking.JsonCallback;
import com.brightline.blsdk.BLNetworking.VolleyClient;
import com.brightline.blsdk.BLUtil.DeviceInfo2;
import com.brightline.blsdk.BLUtil.NetworkUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AnalyticsManager implements JsonCallback {
    public static AnalyticsManager instance = new AnalyticsManager();
    /**
     * Target of the fallback POST only; setEndpoint must run before an event is tracked while no
     * analytics array is held.
     */
    public String endpoint;
    /**
     * A single dispatcher serves every event name, so the bus sets its event field just before
     * each run.
     */
    public EventDispatcher eventListener = new EventDispatcher();
    public String[] eventNames = {
            EventNames.onInit,
            EventNames.onForeground,
            EventNames.onBackground,
            EventNames.onDestroy,
            EventNames.onAdRequested,
            EventNames.onManifestLoaded,
            EventNames.onManifestRequested,
            EventNames.onManifestUnavailable,
            EventNames.onAdUnavailable,
    };

    public static AnalyticsManager getInstance() {
        return instance;
    }

    public void start() {
        registerListeners();

        eventListener.bindCore(CoreManager.getInstance().getListener());
        for (String eventName : eventNames)
            EventBus.getInstance().addListener(eventName, eventListener);
    }

    // Removes the dispatcher from every event so that start() does not register it twice.
    public void registerListeners() {
        for (String eventName : eventNames)
            EventBus.getInstance().removeListener(eventName, eventListener);
    }

    /**
     * Runs synchronously inside EventBus.dispatch, while the bus lock is held.
     */
    public void trackEvent(Event event) {
        // update frame time
        MacroRegistry.getInstance().put(MacroNames.clientTime, String.valueOf(DeviceInfo2.getInstance().getCurrentTimeMillis()));
        // pre-check network
        if (!NetworkUtils.isNetworkAvailable(CoreManager.getInstance().getContext()))
            return;

        // generate uuid
        String uuid = DeviceInfo2.getInstance().generateUuid();
        // The fresh UUID lands in the registry for every tracked event, and the fallback posts
        // that registry. The clientTime stamp above is written even when the offline check returns
        // early.
        MacroRegistry.getInstance().put(MacroNames.macroId, uuid);
        JSONArray analytics = ConfigManager.getInstance().getAnalytics();
        if (analytics != null){
            for (int i = 0; i < analytics.length(); i++) {
                // Each analytic has its own try. A missing key such as call_uri, or no matching
                // event point (findEventPoint returns null and getBoolean throws), only logs and
                // moves on to the next analytic.
                try {
                    JSONObject analytic = analytics.getJSONObject(i);;
                    String ANALYTIC_TYPE = analytic.getString("analytic_type");

                    String callUri = analytic.getString("call_uri");
                    JSONObject eBaseParam = analytic.getJSONObject("call_request_base_args");
                    JSONObject eventPoint = findEventPoint(analytic.getJSONArray("eventPoints"), event.getName());
                    // Only "branelio-framework" analytics whose event point keeps the base args
                    // are sent; every other analytic is ignored.
                    if (!eventPoint.getBoolean("omit_request_base_args") && ANALYTIC_TYPE.equals("branelio-framework")) {
                        JSONObject params = DeviceInfo2.getInstance().resolveParams(eBaseParam.getJSONObject("data"), eventPoint, event.getName());
                        HashMap<String, Object> jsonMap = new HashMap<String, Object>();
                        int j = 0;
                        for (j = 0; j < params.names().length(); j++) {
                            Object value = params.get(params.names().getString(j));
                            jsonMap.put(params.names().getString(j), value);
                        }
                        // Remove empty values.
                        jsonMap.values().removeAll(Collections.singleton(null));
                        // 1 = POST
                        VolleyClient.getInstance().postJson(callUri, jsonMap, this, 1);
                    }
                } catch (Exception e) {
                    Log.e("BLSDK","Error ="+e.getLocalizedMessage());
                }


            }
        }else{
            // The live macro map is read here, not copied, and its keys are rewritten into a new
            // map.
            HashMap<String, Object> eventParams = MacroRegistry.getInstance().values;

            HashMap<String, Object> jsonMap = new HashMap<>();
            for (Map.Entry<String, Object> entry : eventParams.entrySet()) {
                // Strips every percent sign and lowercases, so a key like %ABC_DEF% is posted as
                // abc_def.
                jsonMap.put(entry.getKey().replaceAll("%","").toLowerCase(), entry.getValue());
            }
            if (event.getData() != null) {
                HashMap<String, Object> jsonEventMap = event.getData();
                // Event data is merged after the macros, so an event key equal to a rewritten
                // macro key overwrites that macro's value.
                for (Map.Entry<String, Object> entry : jsonEventMap.entrySet()) {
                    jsonMap.put(entry.getKey(), entry.getValue());
                }
            }
            // Remove empty values.
            jsonMap.values().removeAll(Collections.singleton(null));

            // 1 = POST
            VolleyClient.getInstance().postJson(endpoint, jsonMap, this, 1);
        }



    }


    /**
     * Linear scan for the first entry whose eventPoint equals value, or null when none match. An
     * entry that is not an object or lacks eventPoint is logged and skipped.
     */
    public  JSONObject findEventPoint(JSONArray jsonArr, String value) {
        for (int i = 0; i < jsonArr.length(); i++) {
            try {
                JSONObject obj = jsonArr.getJSONObject(i);
                if (obj.getString("eventPoint").equals(value)) {
                    return obj;
                }
            }catch (Exception e){
                Log.e("BLSDK","Error = "+e.getLocalizedMessage());
            }
        }

        return null;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    /**
     * Replies to analytics POSTs are ignored.
     */
    @Override
    public void onResponse(String response) {
    }

}
