/*
 * Supplies the optional cap on trigger time that ad skips use; null means no cap is given.
 */
package com.veltavo.adtech.adskip

import com.veltavo.adtech.common.StreamPosition

interface AdSkipConfigProvider {

    val triggerTimeCap: StreamPosition?
}
