package com.veltavo.plus.config.data.persistence.entities

/**
 * Taxonomy Identifiers section of the backend configuration
 */
data class TaxonomyIdentifiersEntity(
    val jipChannelIdentifier: String?
)
