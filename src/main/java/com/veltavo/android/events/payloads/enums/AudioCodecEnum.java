/*
 * Audio codec values, which Gson writes as their lowercase annotated names.
 */
package com.veltavo.android.events.payloads.enums;

import com.google.gson.annotations.SerializedName;

public enum AudioCodecEnum {
    @SerializedName("aac")
    AAC,
    @SerializedName("eac3")
    EAC3
}
