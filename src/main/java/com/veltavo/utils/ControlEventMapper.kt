/*
 * Translates player control actions into analytics events through an extension function that
 * callers bring into scope from this object. Each action maps to one fixed event, and a skip
 * action picks its event from its skip type.
 */
package com.veltavo.utils

import com.veltavo.playerview.controls.PlayerControlsDispatcher
import com.veltavo.videoplayer.common.events.AnalyticsEvent

internal object ControlEventMapper {
    /**
     * The when is used as an expression with no else branch, so it must cover every action
     * subtype; an added action fails to compile here until it gets a branch.
     */
    fun PlayerControlsDispatcher.PlayerAction.toPlayerEvent(): AnalyticsEvent {
        return when (this) {
            PlayerControlsDispatcher.PlayerAction.PlayPauseAction -> AnalyticsEvent.VideoStart
            PlayerControlsDispatcher.PlayerAction.TogglePlaybackAction -> AnalyticsEvent.VideoPause
            PlayerControlsDispatcher.PlayerAction.PlaybackToggleAction -> AnalyticsEvent.QualityChange
            is PlayerControlsDispatcher.PlayerAction.FastForward -> AnalyticsEvent.VideoSeek
            is PlayerControlsDispatcher.PlayerAction.Rewind -> AnalyticsEvent.VideoBuffer
            is PlayerControlsDispatcher.PlayerAction.Scrub -> AnalyticsEvent.BitrateChange
            PlayerControlsDispatcher.PlayerAction.RestartAction -> AnalyticsEvent.VideoStop
            PlayerControlsDispatcher.PlayerAction.NextAction -> AnalyticsEvent.VideoResume
            PlayerControlsDispatcher.PlayerAction.StopAction -> AnalyticsEvent.AdStart
            PlayerControlsDispatcher.PlayerAction.ShowControlsAction -> AnalyticsEvent.AdEnd
            PlayerControlsDispatcher.PlayerAction.CloseAction -> AnalyticsEvent.AdSkip
            PlayerControlsDispatcher.PlayerAction.ResetAction -> AnalyticsEvent.TrackChange
            PlayerControlsDispatcher.PlayerAction.DismissAction -> AnalyticsEvent.CaptionChange
            is PlayerControlsDispatcher.PlayerAction.SkipTo -> when (this.type) {
                PlayerControlsDispatcher.SkipType.SKIP_INTRO -> AnalyticsEvent.ViewStart
                PlayerControlsDispatcher.SkipType.SKIP_RECAP -> AnalyticsEvent.ViewEnd
                else -> AnalyticsEvent.AudioChange
            }
        }
    }
}
