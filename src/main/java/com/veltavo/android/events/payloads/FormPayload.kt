package com.veltavo.android.events.payloads

import com.veltavo.android.events.payloads.base.DiscoveryPayload
import com.veltavo.android.events.payloads.enums.EventType
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * This payload contains event for forms.
 *
 *
 * @param actionType The action type
 * @param formType the form type e.g. `signup`, `support`
 * @param formUri the URI of the form
 * @property screenName the screen name of the last visited screen e.g. "/content/home"
 * @property screenURI the screen route of the last visited screen e.g. "/home"
 */
class FormPayload constructor(actionType: ActionType, formType: String, formUri: String) : DiscoveryPayload() {
    /**
     * Declared nullable, but init fills action, formURI and formType from the constructor, so
     * these three are set after construction.
     */
    private var action: ActionType? = null
    private var formURI: String? = null
    private var formType: String? = null
    private var screenName: String? = null
    private var screenURI: String? = null

    /**
     * A list of relevant screen information
     *
     * e.g. ['Name':'Phone Number']
     *
     */
    private val formContents: ArrayList<FormField> = ArrayList()

    /**
     * The type of the [FormPayload].
     *
     */
    override fun getType(): EventType = EventType.FORM

    /**
     * The status of the form
     *
     */
    enum class ActionType {
        @SerializedName("initiate")
        INITIATE,

        @SerializedName("submit")
        SUBMIT,

        @SerializedName("abandon")
        ABANDON
    }

    /**
     * Goes through the public setters so constructor values and later changes follow the same
     * path.
     */
    init {
        setAction(actionType)
        setFormType(formType)
        setFormURI(formUri)
    }

    /**
     * Fields are appended in call order, and duplicates are kept.
     */
    fun addFormField(formField: FormField) {
        formContents.add(formField)
    }

    fun setAction(type: ActionType): FormPayload {
        action = type; return this
    }

    fun setFormType(formType: String): FormPayload {
        this.formType = formType; return this
    }

    fun setFormURI(formURI: String): FormPayload {
        this.formURI = formURI; return this
    }

    fun setScreenName(screenName: String): FormPayload {
        this.screenName = screenName; return this
    }

    fun setScreenURI(screenURI: String): FormPayload {
        this.screenURI = screenURI; return this
    }

    @Suppress("UnusedPrivateMember")
    class FormField constructor(private val key: String, private val value: String)
}
