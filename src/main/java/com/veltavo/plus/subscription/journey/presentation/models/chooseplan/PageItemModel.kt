package com.veltavo.plus.subscription.journey.presentation.models.chooseplan

import arrow.core.Option as e

/**
 * Equality and hashing as a data class compare both text and groupModel, so items with equal
 * contents count as equal.
 */
data class PageItemModel(
    val text: e<String>,
    val groupModel: e<GroupModel>,
)
