/*
 * A closed set of three hero image kinds, each a singleton object.
 */
package com.veltavo.plus.presentation.heroes.models

sealed class HeroImageKind {
    object DefaultKind : HeroImageKind()
    object AlternateKind : HeroImageKind()
    object OtherKind : HeroImageKind()
}
