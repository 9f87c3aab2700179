/*
 * Top-level event categories for payloads, serialized by Gson under each annotated name, such as
 * playback or adBreak.
 */
package com.veltavo.android.events.payloads.enums;

import com.google.gson.annotations.SerializedName;

/**
 * Gson uses each SerializedName value, not the constant name. Renaming a constant therefore keeps
 * the wire format, while changing an annotation alters it.
 */
public enum EventType {
    @SerializedName("authentication")
    AUTHENTICATION,
    @SerializedName("playback")
    PLAYBACK,
    @SerializedName("ad")
    AD,
    @SerializedName("session")
    SESSION,
    @SerializedName("beacon")
    BEACON,
    @SerializedName("userProfile")
    USER_PROFILE,
    @SerializedName("chapter")
    CHAPTER,
    @SerializedName("adBreak")
    AD_BREAK,
    @SerializedName("browse")
    BROWSE,
    @SerializedName("interaction")
    INTERACTION,
    @SerializedName("form")
    FORM,
    @SerializedName("account")
    ACCOUNT,
    @SerializedName("search")
    SEARCH,
    @SerializedName("videoPlayer")
    VIDEO_PLAYER,
    @SerializedName("error")
    ERROR,
    @SerializedName("purchase")
    PURCHASE,
    @SerializedName("customerService")
    CUSTOMER_SERVICE,
    @SerializedName("consents")
    CONSENTS,
    @SerializedName("download")
    DOWNLOAD,
    @SerializedName("state")
    STATE;

}
