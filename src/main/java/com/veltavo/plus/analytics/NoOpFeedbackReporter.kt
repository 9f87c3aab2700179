/*
 * Feedback sender that discards every event, whatever its context, text or state.
 */
package com.veltavo.plus.analytics

import android.content.Context
import com.veltavo.plus.feedback.FeedbackSender
import com.veltavo.plus.feedback.model.FeedbackState

public class NoOpFeedbackReporter : FeedbackSender {
    override fun sendFeedback(context: Context?, event: String, type: FeedbackState) {
        // no-op
    }
}
