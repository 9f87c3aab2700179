/*
 * Receives the body of a successful JSON response from VolleyClient.postJson as a string.
 */
package com.brightline.blsdk.BLNetworking;

public interface JsonCallback {

    void onResponse(String response);

}
