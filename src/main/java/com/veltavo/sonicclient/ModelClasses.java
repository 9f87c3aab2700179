/*
 * Collects the client's JSON model classes into one static Class array, exposed through a public
 * field and a getter. The array is built once when the class initialises, and all readers share
 * it.
 */
package com.veltavo.sonicclient;

import com.veltavo.sonicclient.model.SArticle;
import com.veltavo.sonicclient.model.SAuthConsentConfig;
import com.veltavo.sonicclient.model.SAvailabilityWindow;
import com.veltavo.sonicclient.model.SAvatar;
import com.veltavo.sonicclient.model.SBodyRichText;
import com.veltavo.sonicclient.model.SBootstrapInfo;
import com.veltavo.sonicclient.model.SChannel;
import com.veltavo.sonicclient.model.SChannelPlayback;
import com.veltavo.sonicclient.model.SChannelPlaybackV3;
import com.veltavo.sonicclient.model.SCollection;
import com.veltavo.sonicclient.model.SCollectionItem;
import com.veltavo.sonicclient.model.SConfig;
import com.veltavo.sonicclient.model.SConsent;
import com.veltavo.sonicclient.model.SContentRestrictionLevels;
import com.veltavo.sonicclient.model.SDownloadInfo;
import com.veltavo.sonicclient.model.SFavorites;
import com.veltavo.sonicclient.model.SGenre;
import com.veltavo.sonicclient.model.SImage;
import com.veltavo.sonicclient.model.SLanguageTag;
import com.veltavo.sonicclient.model.SLink;
import com.veltavo.sonicclient.model.SLinkingCode;
import com.veltavo.sonicclient.model.SPage;
import com.veltavo.sonicclient.model.SPageItem;
import com.veltavo.sonicclient.model.SPartnerAttributes;
import com.veltavo.sonicclient.model.SPatchUser;
import com.veltavo.sonicclient.model.SPaymentMethod;
import com.veltavo.sonicclient.model.SPaymentStatus;
import com.veltavo.sonicclient.model.SPickerItem;
import com.veltavo.sonicclient.model.SPlayback;
import com.veltavo.sonicclient.model.SPolymorph;
import com.veltavo.sonicclient.model.SPricePlan;
import com.veltavo.sonicclient.model.SProduct;
import com.veltavo.sonicclient.model.SProfile;
import com.veltavo.sonicclient.model.SRegisterPurchase;
import com.veltavo.sonicclient.model.SRoute;
import com.veltavo.sonicclient.model.SShow;
import com.veltavo.sonicclient.model.SSubscription;
import com.veltavo.sonicclient.model.SSwitchProfile;
import com.veltavo.sonicclient.model.STag;
import com.veltavo.sonicclient.model.STaxonomy;
import com.veltavo.sonicclient.model.STerm;
import com.veltavo.sonicclient.model.STerritoryPicker;
import com.veltavo.sonicclient.model.SToken;
import com.veltavo.sonicclient.model.SUser;
import com.veltavo.sonicclient.model.SUserEntitlementsSummary;
import com.veltavo.sonicclient.model.SUserPlayerAttributes;
import com.veltavo.sonicclient.model.SUserPlayerAttributesV2;
import com.veltavo.sonicclient.model.SUserPlayerAttributesV2Update;
import com.veltavo.sonicclient.model.SVideo;
import com.veltavo.sonicclient.model.SVideoPlaybackV3;
import com.veltavo.sonicclient.model.subscription.journey.SMarketingBadge;
import com.veltavo.sonicclient.model.subscription.journey.SMarketingCallToAction;
import com.veltavo.sonicclient.model.subscription.journey.SMarketingCollection;
import com.veltavo.sonicclient.model.subscription.journey.SMarketingCollectionGroup;
import com.veltavo.sonicclient.model.subscription.journey.SMarketingCollectionItem;
import com.veltavo.sonicclient.model.subscription.journey.SMarketingPage;
import com.veltavo.sonicclient.model.subscription.journey.SMarketingPageItem;
import com.veltavo.sonicclient.model.subscription.journey.SMarketingPageSection;
import com.veltavo.sonicclient.model.subscription.journey.SMarketingRoute;
import com.veltavo.sonicclient.model.subscription.journey.SPlanCard;
import com.veltavo.sonicclient.model.subscription.journey.SPrice;
import com.veltavo.sonicclient.model.subscription.journey.SProductAttributes;

public final class ModelClasses {
    public static final Class<?>[] modelClasses;

    static {
        // Holds 63 entries, in the order written here: 50 top-level model types, the nested
        // STerm.SOption type, and 12 types from the subscription journey subpackage. A nested
        // class has its own Class object, so STerm.SOption is listed next to STerm because listing
        // STerm does not include it. To add a model, import it and append it here.
        modelClasses = new Class[]{SToken.class, SConfig.class, SAuthConsentConfig.class, SShow.class, SImage.class, SGenre.class, SChannel.class, SVideo.class, SPlayback.class, SVideoPlaybackV3.class, SDownloadInfo.class, SChannelPlayback.class, SAvailabilityWindow.class, SCollection.class, SCollectionItem.class, SLink.class, SUser.class, SProfile.class, STerm.class, STerm.SOption.class, SConsent.class, STag.class, SArticle.class, SBodyRichText.class, SPage.class, SPageItem.class, SRoute.class, SPolymorph.class, STaxonomy.class, SProduct.class, SPricePlan.class, SRegisterPurchase.class, SSubscription.class, SPaymentMethod.class, SLanguageTag.class, SUserPlayerAttributes.class, SUserPlayerAttributesV2.class, SUserPlayerAttributesV2Update.class, SLinkingCode.class, SChannelPlaybackV3.class, SPartnerAttributes.class, SFavorites.class, SPatchUser.class, SAvatar.class, SUserEntitlementsSummary.class, SSwitchProfile.class, SBootstrapInfo.class, SPickerItem.class, STerritoryPicker.class, SContentRestrictionLevels.class, SMarketingBadge.class, SMarketingCallToAction.class, SMarketingCollection.class, SMarketingCollectionGroup.class, SMarketingCollectionItem.class, SMarketingPage.class, SMarketingPageItem.class, SMarketingPageSection.class, SMarketingRoute.class, SPlanCard.class, SPrice.class, SProductAttributes.class, SPaymentStatus.class};
    }

    /**
     * Returns the same array instance held in the field, not a copy, so any write to its elements
     * is seen by every reader.
     */
    public static final Class<?>[] getModelClasses() {
        return modelClasses;
    }
}
