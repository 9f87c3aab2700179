package com.veltavo.plus.subscription.journey.presentation.models.chooseplan

import arrow.core.Option as e

/**
 * pageItems keeps the order it is given and may be empty. Title, subtitle and footer are each
 * wrapped independently.
 */
data class SectionModel(
    val title: e<String>,
    val subtitle: e<String>,
    val footer: e<String>,
    val pageItems: List<PageItemModel>
) {
}
