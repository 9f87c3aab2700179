/*
 * Storage contract for user entitlement summaries: read the latest stored entity, which
 * EntitlementsDaoImpl returns as null when none exists, or insert one and complete with Unit.
 */
package com.veltavo.plus.user.entitlements.data.daos;

import com.veltavo.plus.user.entitlements.data.persistence.enitites.UserEntitlementsSummaryEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface EntitlementsDao {
    Object getLatestEntitlements(Continuation<? super UserEntitlementsSummaryEntity> continuation);

    Object insertEntitlements(UserEntitlementsSummaryEntity userEntitlementsSummaryEntity, Continuation<? super Unit> continuation);
}
