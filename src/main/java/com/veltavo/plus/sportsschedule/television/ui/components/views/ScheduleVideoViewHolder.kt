/*
 * Renders one schedule video as a themed Compose card inside the holder's ComposeView. A
 * ScheduleCardMapper is built once per holder from icon, logo-URL and time-label mappers. On each
 * composition it turns the model's video and package badge into the card model. Content also sets
 * the ComposeView's layout height in pixels from the theme's card height, scaled by the system
 * font scale.
 */
package com.veltavo.plus.sportsschedule.television.ui.components.views

import android.content.res.Resources
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.veltavo.plus.common.ui.ComposeViewHolder
import com.veltavo.plus.common.ui.compositions.schedule.ScheduleCard
import com.veltavo.plus.common.ui.theme.AppTheme
import com.veltavo.plus.common.ui.theme.LocalAppDimensions
import com.veltavo.plus.common.ui.theme.ProvideAppTheme
import com.veltavo.plus.common.ui.theme.ThemeBorders
import com.veltavo.plus.components.presentation.state.text.time.mappers.TimeStampLiveVideoLabelMapper
import com.veltavo.plus.presentation.cards.mappers.icon.LogoImageMapper
import com.veltavo.plus.presentation.cards.mappers.icon.LogoUrlMapper
import com.veltavo.plus.presentation.cards.mappers.icon.MedalIconMapper
import com.veltavo.plus.presentation.cards.mappers.schedulecard.ScheduleCardMapper
import com.veltavo.plus.sportsschedule.main.ui.components.models.ScheduleVideoModel

class ScheduleVideoViewHolder(
    composeView: ComposeView,
    timeStampLiveVideoMapper: TimeStampLiveVideoLabelMapper
) : ComposeViewHolder<ScheduleVideoModel>(composeView) {

    /**
     * One mapper per holder, reused for every item this holder binds.
     */
    private val mapper = ScheduleCardMapper(
        MedalIconMapper(LogoImageMapper()),
        LogoUrlMapper(),
        timeStampLiveVideoMapper
    )

    @Composable
    override fun Content(scheduleVideoModel: ScheduleVideoModel, onClick: () -> Unit) {
        ProvideAppTheme {
            // This comes from the system configuration, not the view's context, and it is a plain
            // read rather than Compose state, so a new font scale shows only on a later
            // composition.
            val fontSizeScale = Resources.getSystem().configuration.fontScale
            val contentModel = scheduleVideoModel.video
            val cardHeight = LocalAppDimensions.current.cards.schedule.height
            // Row height follows the schedule card's height scaled by the system font scale.
            val height = ThemeBorders.toPx(ThemeBorders.scaleByFontScale(cardHeight, fontSizeScale))
            // Sets the height field of the existing layout params in place, so it takes effect on
            // the view's next layout pass.
            composeView.layoutParams.height = height
            ScheduleCard(
                onClick = onClick,
                scheduleCardModel = mapper.map(contentModel, scheduleVideoModel.packageAvailabilityBadge),
                modifier = Modifier.padding(AppTheme.dimensions.spacing.small)
            )
        }
    }
}
