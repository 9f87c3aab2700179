/*
 * Sealed root for every beacon event, each also acting as a DataProvider.
 */
package com.veltavo.adtech.ssaibeaconing.domain

import com.veltavo.adtech.common.CreativeRef
import com.veltavo.adtech.core.models.DataProvider

sealed class BaseBeaconEvent : DataProvider
