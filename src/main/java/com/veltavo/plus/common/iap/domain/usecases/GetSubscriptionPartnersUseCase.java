/*
 * A SuspendUseCase producing a map from String keys to lists of Strings.
 */
package com.veltavo.plus.common.iap.domain.usecases;

import java.util.List;
import java.util.Map;

import com.veltavo.plus.domain.SuspendUseCase;

public interface GetSubscriptionPartnersUseCase extends SuspendUseCase<Map<String, ? extends List<? extends String>>> {
}
