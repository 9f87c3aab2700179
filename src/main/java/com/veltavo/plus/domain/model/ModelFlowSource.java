/*
 * Contract that exposes LogoModel values as a Kotlin Flow for collectors to observe.
 */
package com.veltavo.plus.domain.model;

import kotlinx.coroutines.flow.Flow;

public interface ModelFlowSource {

	Flow<LogoModel> observe();
}
