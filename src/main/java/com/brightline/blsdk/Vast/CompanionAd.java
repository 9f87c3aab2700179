package com.brightline.blsdk.Vast;

import org.json.JSONObject;

public class CompanionAd {
    public JSONObject companion;

    public CompanionAd() {

    }

    public JSONObject getCompanion() {
        return companion;
    }

    public void parseCompanion(JSONObject jobj) {

        try {
            // lookups only check that the keys exist; they throw when one is missing
            jobj.getString("apiFramework");
            companion = jobj.getJSONObject("companion");
            companion.getJSONObject("trackingEvents");
        } catch (Exception e) {
            //missing keys leave no companion
            companion = null;
        }
    }
}
