/*
 * Singleton that owns one Volley RequestQueue, built lazily from CoreManager's context on first
 * use. postJson turns a value map into a JSONObject body, queues it with the caller's HTTP method
 * under a fixed tag, and passes the response JSON as a string to a JsonCallback.
 */
package com.brightline.blsdk.BLNetworking;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.brightline.blsdk.BLCore.CoreManager;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.HashMap;

import org.json.JSONObject;

public class VolleyClient {

    public static VolleyClient instance = new VolleyClient();

    public static final String defaultTag = "a";

    public RequestQueue requestQueue;

    public static synchronized VolleyClient getInstance(){
        return instance;
    }

    public <T> void addRequest(Request<T> request, String tag) {
        // An empty or null tag falls back to defaultTag, so every queued request carries a tag
        // that RequestQueue.cancelAll can match.
        request.setTag(TextUtils.isEmpty(tag) ? defaultTag : tag);
        getRequestQueue().add(request);
    }

    public RequestQueue getRequestQueue() {
        // Created once and then reused; CoreManager.initialize must have stored a context before
        // the first request, or the get() call here throws.
        if (this.requestQueue == null) {
            this.requestQueue = Volley.newRequestQueue(CoreManager.getInstance().getContext().get());
        }
        return this.requestQueue;
    }

    public void postJson(String url, HashMap<String, Object> values, final JsonCallback callback, int meethod){
        JSONObject jsonObj = null;
        jsonObj = new JSONObject(values);
        // meethod is a Volley Request.Method value such as Request.Method.POST, and the map's
        // entries become the fields of the request body.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(meethod, url, jsonObj,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        callback.onResponse(!(response instanceof JSONObject) ? response.toString() : JSONObjectInstrumentation.toString(response));
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });

        VolleyClient.getInstance().addRequest(jsonObjReq, "json_obj_req");
    }







}
