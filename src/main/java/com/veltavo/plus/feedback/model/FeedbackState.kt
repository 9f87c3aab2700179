/*
 * Closed set of feedback values: three argument-free ratings and a Favorite that carries a boolean
 * flag.
 */
package com.veltavo.plus.feedback.model

public sealed class FeedbackState {
    public object Like : FeedbackState()

    public object Dislike : FeedbackState()

    public object Neutral : FeedbackState()

    public data class Favorite(val isFavorite: Boolean) : FeedbackState()
}
