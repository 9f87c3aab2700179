package com.onetrust.otpublishers.headless.UI.UIProperty

/** One configurable value of the consent UI, as the consent configuration gives it. */
class OtUIProperty(private val value: String) {
    fun getValue(): String = value
}

/** The banner's configurable UI values: whether the banner shows at all. */
class OtBannerUIProperty(private val enabledProperty: OtUIProperty) {
    fun getEnabledProperty(): OtUIProperty = enabledProperty
}

/** The UI values common to every consent screen. */
class OtGlobalUIProperty
