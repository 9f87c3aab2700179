/*
 * A userEntitlementsSummary resource whose three flags default to false and ad strategy list to
 * empty when missing; unknown keys are ignored.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("userEntitlementsSummary")
class SUserEntitlementsSummary : SBaseObject() {
    var hasActiveAcquiredCapabilities = false
    var hasOfflineViewing = false
    var hasExpiredAcquiredCapabilities = false
    var adStrategies: List<String> = emptyList()
}
