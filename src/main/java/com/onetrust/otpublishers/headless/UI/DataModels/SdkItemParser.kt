/*
 * Turns JSON SDK entries into SDKItem values, asking a caller-supplied lookup for each SDK's
 * integer consent status by id and mapping it through ConsentStatus.fromInt.
 */
package com.onetrust.otpublishers.headless.UI.DataModels

import com.onetrust.otpublishers.headless.UI.extensions.getStringOrDefault
import com.onetrust.otpublishers.headless.UI.extensions.getStringOrNull
import com.onetrust.otpublishers.headless.UI.extensions.getStringOrValue
import org.json.JSONArray
import org.json.JSONObject

fun parseSdkItem(obj: JSONObject, getSdkConsentStatus: (String) -> Int): SDKItem {
    // This id, whether read or the "-1" fallback, is both passed to the lookup and stored.
    val sdkId = obj.getStringOrValue("SdkId", "-1")
    val statusInt = getSdkConsentStatus(sdkId)
    return SDKItem(
        sdkId,
        obj.getStringOrDefault("Name"),
        obj.getStringOrNull("Description"),
        ConsentStatus.fromInt(statusInt)
    )
}

fun parseSdkItemList(array: JSONArray?, getSdkConsentStatus: (String) -> Int): List<SDKItem> {
    val list = mutableListOf<SDKItem>()
    // A null array yields an empty list, not an error.
    if (array == null) {
        return list
    }
    for (i in 0 until array.length()) {
        val obj = array.getJSONObject(i)
        list.add(parseSdkItem(obj, getSdkConsentStatus))
    }
    return list
}
