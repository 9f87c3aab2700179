/*
 * Builds a BannerData from a banner configuration JSON object through a parse extension on
 * JSONObject. Each text, colour and flag field is read by its key through the getString and
 * getBoolean helpers. The banner UI property and the nullable global UI property come from the
 * caller and are stored as given. No state is kept between calls, and BannerData's derived checks,
 * such as isIabTypeValid and isSettingsLinkVisible, rest only on the flags read here.
 */
package com.onetrust.otpublishers.headless.UI.DataModels

import com.onetrust.otpublishers.headless.UI.UIProperty.OtBannerUIProperty
import com.onetrust.otpublishers.headless.UI.UIProperty.OtGlobalUIProperty
import com.onetrust.otpublishers.headless.UI.extensions.getBooleanOrDefault
import com.onetrust.otpublishers.headless.UI.extensions.getStringOrDefault
import com.onetrust.otpublishers.headless.UI.extensions.getStringOrNull
import org.json.JSONObject

/**
 * Parses banner data from a JSONObject.
 * @receiver JSONObject containing banner configuration data
 * @param otBannerUIProperty The OtBannerUIProperty instance
 * @param otGlobalUIProperty The OtGlobalUIProperty instance, may be null
 * @return Parsed BannerData instance
 */
fun JSONObject.parse(
    otBannerUIProperty: OtBannerUIProperty,
    otGlobalUIProperty: OtGlobalUIProperty?
): BannerData {
    // JSON keys do not always match the field names: BannerSettingsButtonDisplayLink fills
    // bannerSettingButtonDisplayLink and ShowBannerCookieSettings fills showBannerCookieSetting,
    // so a rename on either side must keep each pair aligned. Only AlertAllowCookiesText, IabType
    // and the colour keys go through getStringOrNull, matching the nullable String? fields.
    return BannerData(
        alertMoreInfoText = getStringOrDefault("AlertMoreInfoText"),
        alertAllowCookiesText = getStringOrNull("AlertAllowCookiesText"),
        bannerShowRejectAllButton = getBooleanOrDefault("BannerShowRejectAllButton"),
        bannerRejectAllButtonText = getStringOrDefault("BannerRejectAllButtonText"),
        bannerSettingButtonDisplayLink = getBooleanOrDefault("BannerSettingsButtonDisplayLink"),
        bannerMPButtonColor = getStringOrNull("BannerMPButtonColor"),
        bannerMPButtonTextColor = getStringOrNull("BannerMPButtonTextColor"),
        textColor = getStringOrNull("TextColor"),
        buttonColor = getStringOrNull("ButtonColor"),
        buttonTextColor = getStringOrNull("ButtonTextColor"),
        backgroundColor = getStringOrNull("BackgroundColor"),
        bannerLinksTextColor = getStringOrNull("BannerLinksTextColor"),
        showBannerAcceptButton = getBooleanOrDefault("ShowBannerAcceptButton"),
        showBannerCookieSetting = getBooleanOrDefault("ShowBannerCookieSettings"),
        bannerAdditionalDescPlacement = getStringOrDefault("BannerAdditionalDescPlacement"),
        isIABEnabled = getBooleanOrDefault("IsIabEnabled"),
        iABType = getStringOrNull("IabType"),
        bannerDPDTitle = getStringOrDefault("BannerDPDTitle"),
        bannerDPDDescription = getStringOrDefault("BannerDPDDescription"),
        otBannerUIProperty = otBannerUIProperty,
        otGlobalUIProperty = otGlobalUIProperty
    )
}
