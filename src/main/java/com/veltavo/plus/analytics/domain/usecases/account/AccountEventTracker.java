/*
 * Declares tracking of account actions with identity, email, social provider and screen details,
 * plus a static helper that fills in omitted arguments before calling trackAccountEvent. The
 * helper reads a bit mask in which bit 2^n set means argument n was omitted, with actionType
 * counted as argument 0.
 */
package com.veltavo.plus.analytics.domain.usecases.account;

import com.veltavo.android.events.payloads.AccountPayload;
import com.veltavo.plus.analytics.models.payloadTypes.SocialProvider;

public interface AccountEventTracker {
    void trackAccountEvent(AccountPayload.ActionType actionType, AccountPayload.CategoryType categoryType, String encryptedGandalfId, String userProfileId, String email, SocialProvider socialProvider, String screenName, String screenURI);

    public static final class DefaultImpls {
        // Bits of i mark the arguments that take their default value.
        public static void triggerAccountEvent$default(AccountEventTracker accountEventTracker, AccountPayload.ActionType actionType, AccountPayload.CategoryType categoryType, String str, String str2, String str3, SocialProvider socialProvider, String str4, String str5, int i, Object obj) {
            // Any non-null obj makes the helper throw UnsupportedOperationException before any
            // argument is read.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: triggerAccountEvent");
            }
            String str6;
            String str7;
            String str8;
            SocialProvider socialProvider2;
            String str9;
            // Bit 4 is the third argument; actionType and categoryType (bits 1 and 2) are never
            // checked, so they always pass through as given.
            if ((i & 4) != 0) {
                str6 = "";
            } else {
                str6 = str;
            }
            if ((i & 8) != 0) {
                str7 = "";
            } else {
                str7 = str2;
            }
            if ((i & 16) != 0) {
                str8 = "";
            } else {
                str8 = str3;
            }
            // socialProvider is the only argument here that defaults to null instead of an empty
            // string.
            if ((i & 32) != 0) {
                socialProvider2 = null;
            } else {
                socialProvider2 = socialProvider;
            }
            if ((i & 64) != 0) {
                str9 = "";
            } else {
                str9 = str4;
            }
            // Bit 128 swaps screenURI for "". Example: i = 36 (4 + 32) sends "" as the third
            // argument and null as socialProvider, and the caller's values for everything else.
            accountEventTracker.trackAccountEvent(actionType, categoryType, str6, str7, str8, socialProvider2, str9, (i & 128) != 0 ? "" : str5);
        }
    }
}
