/*
 * Bundles the card dimension sets used across the UI and scales all ten together through
 * scaleCards, returning a new instance.
 */
package com.veltavo.plus.common.ui.theme

data class AppDimensionsCards(
    val primaryPortrait: CardDimensions,
    val primaryLandscape: CardDimensions,
    val extendedPrimary: CardDimensions,
    val extendedSecondaryPortrait: CardDimensions,
    val extendedSecondaryLandscape: CardDimensions,
    val schedule: CardDimensions,
    val showCard: CardDimensions,
    val episodeCard: CardDimensions,
    val deletableEpisodeCard: CardDimensions,
    val hubCard: CardDimensions
) {
    fun scale(factor: Float): AppDimensionsCards {
        // Arguments are positional, so they must follow the constructor's field order; reordering
        // either side would silently swap card dimensions, since all share one type.
        return AppDimensionsCards(
            primaryPortrait.scaleCards(factor),
            primaryLandscape.scaleCards(factor),
            extendedPrimary.scaleCards(factor),
            extendedSecondaryPortrait.scaleCards(factor),
            extendedSecondaryLandscape.scaleCards(factor),
            schedule.scaleCards(factor),
            showCard.scaleCards(factor),
            episodeCard.scaleCards(factor),
            deletableEpisodeCard.scaleCards(factor),
            hubCard.scaleCards(factor),
        )
    }
}
