/*
 * Creates a FormPayload preset to the INITIATE action with both string fields empty.
 */
package com.veltavo.plus.analytics.domain.usecases.form;

import com.veltavo.android.events.payloads.FormPayload;

public final class FormPayloadFactory {
    public final FormPayload createFormPayload() {
        return new FormPayload(FormPayload.ActionType.INITIATE, "", "");
    }
}
