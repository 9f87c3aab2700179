/*
 * Captures the generic type List<Any> for Gson's runtime type lookup.
 */
package com.veltavo.plus.data

import com.google.gson.reflect.TypeToken

class HomeChannelsListTypeToken : TypeToken<List<Any>>()
