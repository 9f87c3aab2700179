/*
 * Reads the site block from a document's meta and passes the site id, default language tag and
 * main territory code to the meta handler. The meta is read as loosely typed maps, so a missing
 * key or a wrong type gives null instead of an error.
 */
package com.veltavo.sonicclient

import com.veltavo.sonicclient.handlers.MetaHandler
import com.veltavo.sonicclient.model.SMeta
import com.github.jasminb.jsonapi.JSONAPIDocument
import java.util.Locale

/**
 * MetaParser is responsible for extracting meta data from jsonApiDocuments
 * Any data found will be dispatched to the sonicMetaHandler
 *
 */
internal class MetaParser(
    private val sonicMetaHandler: MetaHandler
) {

    private fun Map<*, *>?.getString(key: String) = this?.get(key) as? String

    /**
     * Upper-cases with the English locale, so the result does not change with the device locale.
     */
    private fun Map<*, *>?.getUpperString(key: String) : String? = (this?.get(key) as? String)?.toUpperCaseEn()

    /**
     * Made for nullable receivers: true when the value is neither null nor empty, so a
     * whitespace-only value counts as present.
     */
    private fun String?.isNotBlank() = !this.isNullOrEmpty()

    internal fun dispatchMeta(jsonApiDocument: JSONAPIDocument<*>) {
        var id: String? = null
        var defaultLanguageTag: String? = null
        var mainTerritoryCode: String? = null
        jsonApiDocument.meta?.let { responseMeta ->
            val site: Map<*, *> = responseMeta["site"] as? Map<*, *> ?: return@let
            id = site.getUpperString("id")
            (site["attributes"] as? Map<*, *>)?.let { siteAttributes ->
                defaultLanguageTag = siteAttributes.getUpperString("defaultLanguageTag")
                // Unlike the id and the language tag, the territory code keeps its case.
                mainTerritoryCode = siteAttributes.getString("mainTerritoryCode")
            }
        }
        // Example: meta whose site has only mainTerritoryCode "de" still dispatches, with siteId
        // and defaultLanguageTag null; a null territory code is sent as an empty string.
        if (id.isNotBlank() || defaultLanguageTag.isNotBlank() || mainTerritoryCode.isNotBlank()) {
            sonicMetaHandler.setMeta(SMeta(
                siteId = id,
                defaultLanguageTag = defaultLanguageTag,
                mainTerritoryCode = mainTerritoryCode ?: ""
                )
            )
        }
    }

    private fun String?.toUpperCaseEn() = this?.uppercase(Locale.ENGLISH)

    companion object Defaults
}
