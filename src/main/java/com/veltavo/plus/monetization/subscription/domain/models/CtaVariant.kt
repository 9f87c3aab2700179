package com.veltavo.plus.monetization.subscription.domain.models

/**
 * Marketing Call to action variants provide visual context to the CTA.
 */
sealed class CtaVariant {

    /**
     * Filled Red Button with DMOS Black text color
     */
    object Primary : CtaVariant()

    /**
     * White stroke with white Text
     */
    object Outline : CtaVariant()

    /**
     * DMOS Grey 80
     */
    object Secondary : CtaVariant()

    /**
     * DMOS Grey 70
     */
    object Tertiary : CtaVariant()

    /**
     * White Text
     */
    object Text : CtaVariant()

    object Quaternary : CtaVariant()
}
