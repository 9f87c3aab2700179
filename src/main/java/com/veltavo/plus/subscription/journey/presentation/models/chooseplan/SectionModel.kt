/*
 * Describes a section with optional title, subtitle and footer text, plus an ordered list of page
 * items.
 */
package com.veltavo.plus.subscription.journey.presentation.models.chooseplan

import arrow.core.Option

data class SectionModel(
    val title: Option<String>,
    val subtitle: Option<String>,
    val footer: Option<String>,
    val pageItems: List<PageItemModel>
) {
}
