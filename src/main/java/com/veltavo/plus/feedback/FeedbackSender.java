/*
 * Sends a named feedback event with its feedback state, using an Android Context.
 */
package com.veltavo.plus.feedback;

import android.content.Context;

import com.veltavo.plus.feedback.model.FeedbackState;

public interface FeedbackSender {
    void sendFeedback(Context context, String event, FeedbackState feedbackState);
}
