/*
 * Wraps the full list of sections; data class equality compares the whole list element by element.
 */
package com.veltavo.plus.subscription.journey.presentation.models.chooseplan

data class SectionsModel(val sections: List<SectionModel>)
