/*
 * Pairs nullable term IDs with a non-null, possibly empty list of term metadata.
 */
package com.veltavo.plus.config.data.persistence.entities

data class UserTermsConfigEntity(
    val userTermIds: UserTermIdsEntity?,
    val userTermsMeta: List<UserTermsMetaItemEntity>
)
