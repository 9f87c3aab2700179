/*
 * Describes one tab with a title, a selection flag, an index and a badge in Arrow's Option, which
 * may be None.
 */
package com.veltavo.plus.subscription.journey.presentation.models.chooseplan

import arrow.core.Option
import com.veltavo.plus.monetization.subscription.domain.models.Badge

data class GroupTabModel(
    val title: String,
    val isSelected: Boolean,
    val index: Int,
    val badge: Option<Badge>,
)
