/*
 * Suspending mapper from a pair of an SMarketingCollection and its PricePlan list to a domain
 * MarketingCollection, typed as a SuspendParamUseCase so callers invoke it as a parameterised use
 * case.
 */
package com.veltavo.plus.monetization.subscription.data.mappers;

import com.veltavo.luna.billing.models.PricePlan;
import com.veltavo.plus.domain.SuspendParamUseCase;
import com.veltavo.plus.monetization.subscription.domain.models.MarketingCollection;
import com.veltavo.sonicclient.model.subscription.journey.SMarketingCollection;

import java.util.List;

import kotlin.Pair;

public interface MarketingCollectionMapper extends SuspendParamUseCase<Pair<? extends SMarketingCollection, ? extends List<? extends PricePlan>>, MarketingCollection> {
}
