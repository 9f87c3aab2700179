/*
 * Turns a FormEvent into a fresh factory-made FormPayload, copying action, form type and screen
 * fields.
 */
package com.veltavo.plus.analytics.domain.usecases.form

import com.veltavo.android.events.payloads.FormPayload
import com.veltavo.plus.analytics.models.events.FormEvent

class FormPayloadMapper(
    private val formPayloadProvider: FormPayloadFactory
) {
    private companion object

    fun toPayload(formEvent: FormEvent): FormPayload {
        return formPayloadProvider.createFormPayload().apply {
            setAction(formEvent.action)
            setFormType(formEvent.formType.orEmpty())
            formEvent.formUri?.let {
                // Joins baseUri and formUri with a slash, so "b" and "x" give "b/x"; a null
                // formUri skips the setter, and a null formType becomes empty.
                setFormURI("${formEvent.baseUri}/$it")
            }
            setScreenName(formEvent.currentScreenName)
            setScreenURI(formEvent.currentScreenUri)
        }
    }
}
