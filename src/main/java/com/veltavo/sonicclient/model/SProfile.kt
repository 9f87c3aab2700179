/*
 * Maps a "profile" JSON:API resource and builds request bodies for one. SProfile extends
 * SBaseObject with nullable attributes filled during deserialization, plus a
 * contentRestrictionLevel relationship. newInstance sets a chosen subset of fields on a fresh
 * object. toJsonObject works from its arguments alone, not from any instance, and returns a Gson
 * tree shaped {data:{type,id,attributes}} that carries only the non-null arguments.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlin.jvm.JvmStatic

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("profile")
class SProfile : SBaseObject() {

    var age: Int? = null
    var ageRestricted: Boolean? = null
    var avatarName: String? = null
    var bandwidthPreference: Int? = null
    var birthDay: Int? = null
    var birthMonth: Int? = null
    var birthYear: Int? = null
    var gender: String? = null

    /**
     * Read from the preferredLanguageTags key, the same key toJsonObject writes, so the names
     * agree in both directions.
     */
    @JsonProperty("preferredLanguageTags") var languages: List<String>? = null

    var pinRestricted: Boolean? = null
    var previewInstant: Long? = null
    /**
     * The annotation sits on the getter, so the value maps to the isDeletable key.
     */
    @get:JsonProperty("isDeletable") var isDeletable: Boolean? = null
    var profileName: String? = null
    var contentRestrictionLevelId: String? = null
    /**
     * Filled from the relationship block, apart from the plain contentRestrictionLevelId
     * attribute.
     */
    @Relationship("contentRestrictionLevel")
    var contentRestrictionLevel : SContentRestrictionLevel? = null
    @get:JsonProperty("isPreview") var isPreview: Boolean? = null

    companion object {

        /**
         * Fields missing from this parameter list, such as age, pinRestricted or isPreview, stay
         * null.
         */
        fun newInstance(
            id: String? = null,
            gender: String? = null,
            birthYear: Int? = null,
            languages: List<String>? = null,
            profileName: String? = null,
            avatarName: String? = null,
            ageRestricted: Boolean? = null,
            contentRestrictionLevelId: String? = null,
            contentRestrictionLevel: SContentRestrictionLevel? = null
        ): SProfile = SProfile().apply {
            this.id = id
            this.gender = gender
            this.birthYear = birthYear
            this.languages = languages
            this.profileName = profileName
            this.avatarName = avatarName
            this.ageRestricted = ageRestricted
            this.contentRestrictionLevelId = contentRestrictionLevelId
            this.contentRestrictionLevel = contentRestrictionLevel
        }

        /**
         * Java calls this as SProfile.toJsonObject(...) and must pass all eight arguments, since
         * Kotlin default values give Java no overloads here.
         */
        @JvmStatic
        fun toJsonObject(
            id: String? = null,
            gender: String? = null,
            birthYear: Int? = null,
            languages: List<String>? = null,
            profileName: String? = null,
            avatarName: String? = null,
            ageRestricted: Boolean? = null,
            contentRestrictionLevelId: String? = null
        ): JsonObject {

            return JsonObject().apply {
                val dataJson = JsonObject()
                val attributesJson = JsonObject()

                gender?.let { attributesJson.addProperty("gender", it) }
                birthYear?.let { attributesJson.addProperty("birthYear", it) }

                // Empty strings are dropped before the array is written, and the key is written
                // only if something is left: ["en", ""] becomes ["en"], while [""] leaves
                // preferredLanguageTags out.
                languages?.filter { it.isNotEmpty() }?.let {
                    if (it.isNotEmpty()) {
                        val langarray = JsonArray()
                        it.forEach { l -> langarray.add(l) }
                        attributesJson.add("preferredLanguageTags", langarray)
                    }
                }

                profileName?.let { attributesJson.addProperty("profileName", it) }
                avatarName?.let { attributesJson.addProperty("avatarName", it) }

                dataJson.addProperty("type", "profile")
                // With a null id, Gson stores a JSON null under this key rather than leaving the
                // key out of the tree.
                dataJson.addProperty("id", id)
                ageRestricted?.let { attributesJson.addProperty("ageRestricted", it) }
                // Unlike the other optional values, this one goes on the data object next to type
                // and id, not inside attributes.
                contentRestrictionLevelId?.let { dataJson.addProperty("contentRestrictionLevelId", it) }

                // attributes is always attached, even as an empty object when every attribute
                // argument is null.
                dataJson.add("attributes", attributesJson)
                add("data", dataJson)
            }
        }

    }

}
