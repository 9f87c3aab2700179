package com.brightline.blsdk.UI;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Type token for a HashMap of String keys to String values, for use with Gson.
 */
class StringMapTypeToken extends TypeToken<HashMap<String, String>> {
    /**
     * Gson reads the generic map type from this subclass's superclass, so the class must stay a
     * concrete subclass.
     */
    public StringMapTypeToken() {}
}
