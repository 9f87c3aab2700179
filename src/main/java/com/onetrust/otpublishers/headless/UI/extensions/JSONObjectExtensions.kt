package com.onetrust.otpublishers.headless.UI.extensions

import org.json.JSONObject

/** The text under [key], or null when the key is absent or null. */
fun JSONObject.getStringOrNull(key: String): String? = if (has(key) && !isNull(key)) optString(key) else null

/** The text under [key], or [default] when the key is absent or null. */
fun JSONObject.getStringOrDefault(key: String, default: String = ""): String = getStringOrNull(key) ?: default

/** The text under [key], or [value] when the key is absent or null. */
fun JSONObject.getStringOrValue(key: String, value: String): String = getStringOrNull(key) ?: value

/** The flag under [key], or [default] when the key is absent or null. */
fun JSONObject.getBooleanOrDefault(key: String, default: Boolean = false): Boolean =
    if (has(key) && !isNull(key)) optBoolean(key, default) else default
