package com.onetrust.otpublishers.headless.UI.DataModels

import com.onetrust.otpublishers.headless.UI.UIProperty.OtBannerUIProperty
import com.onetrust.otpublishers.headless.UI.UIProperty.OtGlobalUIProperty

/**
 * Banner texts, colours and flags together with the banner and global UI properties.
 */
data class BannerData(
    val alertMoreInfoText: String,
    val alertAllowCookiesText: String?,
    val bannerShowRejectAllButton: Boolean,
    val bannerRejectAllButtonText: String,
    val bannerSettingButtonDisplayLink: Boolean,
    val bannerMPButtonColor: String?,
    val bannerMPButtonTextColor: String?,
    val textColor: String?,
    val buttonColor: String?,
    val buttonTextColor: String?,
    val backgroundColor: String?,
    val bannerLinksTextColor: String?,
    val showBannerAcceptButton: Boolean,
    val showBannerCookieSetting: Boolean,
    val bannerAdditionalDescPlacement: String,
    val isIABEnabled: Boolean,
    val iABType: String?,
    val bannerDPDTitle: String,
    val bannerDPDDescription: String,
    val otBannerUIProperty: OtBannerUIProperty,
    val otGlobalUIProperty: OtGlobalUIProperty?
) {
    /**
     * Checks if DPD title is available and IAB is valid.
     */
    val hasDpdTitle: Boolean
        get() = isIabTypeValid && bannerDPDTitle.isNotEmpty()
    
    /**
     * Checks if IAB type is valid for DPD functionality.
     */
    val isIabTypeValid: Boolean
        get() = isIABEnabled && !iABType.isNullOrEmpty()
    
    /**
     * Checks if allow cookies text should be shown based on button visibility and text availability.
     */
    val isAllowCookiesTextEnabled: Boolean
        get() = showBannerAcceptButton && !alertAllowCookiesText.isNullOrEmpty()
    
    /**
     * Checks if OT banner is enabled based on banner UI property.
     */
    val isOtBannerEnabled: Boolean
        get() = otBannerUIProperty.getEnabledProperty().getValue().toBoolean()
    
    /**
     * Removes brackets, quotes and backslashes from the DPD description.
     */
    fun cleanDpdDescription(dpdDesc: String): String {
        // Each replace removes every occurrence, so ["a","b"] becomes a,b.
        return dpdDesc
            .replace("[", "")
            .replace("]", "")
            .replace("\"", "")
            .replace("\\", "")
    }
    
    /**
     * Determines if cookie settings should be shown based on label type and configuration.
     */
    fun shouldShowSettingsLink(labelType: Int): Boolean {
        // Both names give the same answer for the same label type.
        return isSettingsLinkVisible(labelType)
    }
    
    fun isSettingsLinkVisible(labelType: Int): Boolean {
        // 0 asks for the link style and 1 for the button style; both need the cookie settings flag
        // set. Any other label type is never shown.
        return when (labelType) {
            0 -> {
                showBannerCookieSetting && bannerSettingButtonDisplayLink
            }
            1 -> {
                showBannerCookieSetting && !bannerSettingButtonDisplayLink
            }
            else -> {
                false
            }
        }
    }
}
