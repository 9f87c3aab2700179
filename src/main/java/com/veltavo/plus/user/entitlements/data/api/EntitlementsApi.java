/*
 * Asynchronous access to a stored summary of user entitlements; reading and saving both report
 * success or failure through a Kotlin Result.
 */
package com.veltavo.plus.user.entitlements.data.api;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface EntitlementsApi {
    Object getEntitlements(Continuation<? super Result<UserEntitlementsSummaryStored>> continuation);

    Object saveEntitlements(UserEntitlementsSummaryStored userEntitlementsSummaryStored, Continuation<? super Result<Unit>> continuation);
}
