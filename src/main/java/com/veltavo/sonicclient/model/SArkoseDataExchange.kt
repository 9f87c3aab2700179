/*
 * Models the JSON:API resource of type arkoseDataExchange, whose attributes Jackson reads into
 * SArkoseData while ignoring unknown fields. The companion builds the matching request body with
 * Gson, nesting relativePath and styleTheme under data.attributes beside the type.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type
import com.google.gson.JsonObject
import kotlin.jvm.JvmStatic

@Type("arkoseDataExchange")
@JsonIgnoreProperties(ignoreUnknown = true)
class SArkoseDataExchange : SBaseObject() {

    var attributes: SArkoseData? = null

    companion object {
        private const val PARAM_DATA = "data"
        private const val PARAM_TYPE = "type"
        private const val PARAM_ATTRIBUTES = "attributes"
        private const val PARAM_RELATIVE_PATH = "relativePath"
        private const val PARAM_STYLE_THEME = "styleTheme"

        private const val PARAM_ARKOSE_DATA_EXCHANGE = "arkoseDataExchange"

        /**
         * Returns
         * {"data":{"type":"arkoseDataExchange","attributes":{"relativePath":…,"styleTheme":…}}},
         * with both strings added as given.
         */
        @JvmStatic
        fun toJsonObject(relativePath: String, styleTheme: String): JsonObject {
            val attributes = JsonObject()
            attributes.addProperty(PARAM_RELATIVE_PATH, relativePath)
            attributes.addProperty(PARAM_STYLE_THEME, styleTheme)

            val data = JsonObject()
            data.addProperty(PARAM_TYPE, PARAM_ARKOSE_DATA_EXCHANGE)
            data.add(PARAM_ATTRIBUTES, attributes)

            val root = JsonObject()
            root.add(PARAM_DATA, data)
            return root
        }
    }
}
