/*
 * Models a consent resource that is read through JSON:API annotations and written as a request
 * body built by hand with Gson, so the annotated fields serve reading and toJsonObject serves
 * writing.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlin.jvm.JvmStatic

@Type(value = "consent")
@JsonIgnoreProperties(ignoreUnknown = true)
class SConsent : SBaseObject() {
    var consentOptions: List<SConsentOption>? = null

    @Relationship(value = "term")
    var term: STerm? = null

    @JsonIgnoreProperties(ignoreUnknown = true)
    class SConsentOption {
        var alias: String? = null
        var approved: Boolean? = null
    }

    companion object {
        /**
         * Puts the options under attributes and the term under relationships; for termId "t1" and
         * one option with alias "a" approved true, data.attributes.consentOptions is
         * [{"alias":"a","approved":true}] and data.relationships.term.data is
         * {"id":"t1","type":"term"}.
         */
        @JvmStatic
        fun toJsonObject(termId: String, sconsentOptions: List<SConsentOption>): JsonObject {
            return JsonObject().apply {
                add("data", JsonObject().apply {
                    addProperty("type", "consent")
                    add("attributes", JsonObject().apply {
                        add("consentOptions", JsonArray().apply {
                            sconsentOptions.forEach {
                                add(JsonObject().apply {
                                    addProperty("alias", it.alias)
                                    // Gson writes a null alias or approved as JSON null rather
                                    // than dropping the key, and an empty option list gives an
                                    // empty array.
                                    addProperty("approved", it.approved)
                                })
                            }
                        })
                    })
                    add("relationships", JsonObject().apply {
                        add("term", JsonObject().apply {
                            add("data", JsonObject().apply {
                                addProperty("id", termId)
                                addProperty("type", "term")
                            })
                        })
                    })
                })
            }
        }
    }
}
