/*
 * Describes a page item whose text and group are each optional; neither, one or both may be
 * present.
 */
package com.veltavo.plus.subscription.journey.presentation.models.chooseplan

import arrow.core.Option

data class PageItemModel(
    val text: Option<String>,
    val groupModel: Option<GroupModel>,
)
