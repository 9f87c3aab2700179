// Stand-in for New Relic's agent (not served): its org.json wrapper, which only times the call,
// hands on to JSONObject itself.
package com.newrelic.agent.android.instrumentation;

import org.json.JSONObject;

public final class JSONObjectInstrumentation {
    private JSONObjectInstrumentation() {
    }

    public static String toString(JSONObject json) {
        return json.toString();
    }

    public static String toString(JSONObject json, int indentSpaces) throws org.json.JSONException {
        return json.toString(indentSpaces);
    }
}
