/*
 * Handles the "epg-content" component key and accepts template ids that match an EpgFactoryType
 * key, ignoring case. For each id it builds an EpgContentTemplate limited to video collections.
 * The template calls back into createMapper to get the per-context resources the schedule mapper
 * needs.
 */
package com.veltavo.plus.epg.ui.factories

import android.content.Context
import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.luna.templateengine.ComponentFactory
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.plus.components.presentation.state.text.time.mappers.TimeStampLiveVideoLabelMapper
import com.veltavo.plus.epg.EpgResourceIds
import com.veltavo.plus.epg.presentation.mappers.EpgProgramMapper
import com.veltavo.plus.presentation.cards.mappers.timestamp.toTimestampText
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EpgContentFactory : ComponentFactory("epg-content"), KoinComponent {

  /**
   * Koin's inject is lazy, so this is resolved only on first use, when the time label lambda in
   * createMapper runs.
   */
  private val textTimeMapper: TimeStampLiveVideoLabelMapper by inject()

  override fun createComponent(templateId: String): ComponentTemplate {
    return EpgContentTemplate(templateId, this, listOf(CollectionType.Video))
  }

  override fun supportsTemplate(templateId: String): Boolean {
    // For example, both "basic" and "BASIC" return true, and any other id returns false.
    return EpgFactoryType.findByKey(templateId) != null
  }

  /**
   * The dimension and all three formatters read the given context's resources, so the bundle
   * follows that context's configuration.
   */
  fun createMapper(context: Context): EpgProgramMapper.EpgChannelModelResource {
    return EpgProgramMapper.EpgChannelModelResource(
      context.resources.getDimension(EpgResourceIds.programDimension),
      EpisodeLabelFormatter(context),
      SeasonEpisodeLabelFormatter(context),
      TitleFormatter(context),
      { start, end -> textTimeMapper.createLabel(start, end).toTimestampText() }
    )
  }
}
