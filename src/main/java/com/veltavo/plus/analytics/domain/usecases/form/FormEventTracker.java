/*
 * Records a form event from its action type plus form type and form URI strings.
 */
package com.veltavo.plus.analytics.domain.usecases.form;

import com.veltavo.android.events.payloads.FormPayload;

public interface FormEventTracker {
    void trackFormEvent(FormPayload.ActionType actionType, String formType, String formUri);
}
