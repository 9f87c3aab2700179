package com.veltavo.plus.ui.components.factories.contentgrid

import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.plus.locale.infrastructure.providers.LocaleProvider
import java.text.SimpleDateFormat

/**
 * A factory that creates date headers depending on the template id for the grid.
 */
class DateHeaderFactory(private val localeProvider: LocaleProvider) {

    companion object {

        private const val DATE_STYLE = "d MMM yyyy"
    }

    /**
     * Create a date header formatter based on the template.
     *
     * @param cardTemplate The template for the grid.
     */
    fun createDateFormatter(cardTemplate: CardTemplate): ((CollectionItem) -> String?)? {
        // A new SimpleDateFormat is built per call because the class is not thread-safe; the
        // locale is read each time, so locale changes apply. Items without a video or start date
        // yield null.
        val dateFormatter: (CollectionItem) -> String? = { item ->
            item.video?.earliestPlayableStart?.let { date ->
                SimpleDateFormat(DATE_STYLE, localeProvider.locale).format(date)
            }
        }
        // Only the group-by-date template gets a header formatter; every other template returns
        // null, meaning no date headers.
        return when (cardTemplate) {
            CardTemplate.EXTENDED_SECONDARY_GROUP_BY_DATE -> dateFormatter
            else -> null
        }
    }
}
