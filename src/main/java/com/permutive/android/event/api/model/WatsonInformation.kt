package com.permutive.android.event.api.model

/** What the text analysis found in a page: categories, keywords, language, taxonomy, emotion and sentiment. */
data class WatsonInformation(
    val categories: List<Any>?,
    val keywords: List<Keyword>?,
    val language: String?,
    val taxonomy: List<Taxonomy>?,
    val emotion: Emotion?,
    val sentiment: Sentiment?
) {
    data class Keyword(val text: String?)

    data class Taxonomy(val label: String?)

    data class Emotion(val document: EmotionDocument?)

    data class EmotionDocument(val emotion: Map<String, Double>?)

    data class Sentiment(val document: Map<String, Any>?)
}
