/*
 * Six singleton hero states, so a when over HeroState can be exhaustive without an else.
 */
package com.veltavo.plus.presentation.heroes.models

sealed class HeroState {

    object IdleHeroState : HeroState()
    object LoadingHeroState : HeroState()
    object ErrorHeroState : HeroState()
    object ContentHeroState : HeroState()
    object HiddenHeroState : HeroState()
    object EmptyHeroState : HeroState()
}
