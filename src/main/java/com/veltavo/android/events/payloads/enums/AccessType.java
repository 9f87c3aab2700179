/*
 * Content access states, which Gson serializes under the names in each SerializedName annotation.
 */
package com.veltavo.android.events.payloads.enums;

import com.google.gson.annotations.SerializedName;

public enum AccessType {
    @SerializedName("accessible")
    ACCESSIBLE,
    @SerializedName("locked")
    LOCKED,
    @SerializedName("notAuthorized")
    NOT_AUTHORIZED
}
