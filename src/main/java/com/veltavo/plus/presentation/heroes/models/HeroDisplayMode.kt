/*
 * A closed set of three hero display modes, each a singleton object.
 */
package com.veltavo.plus.presentation.heroes.models

sealed class HeroDisplayMode {
    object ModeOne : HeroDisplayMode()
    object ModeTwo : HeroDisplayMode()
    object ModeThree : HeroDisplayMode()
}
