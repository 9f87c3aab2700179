/*
 * Maps a PaywallPageAssetsModel to a PaywallPageAssetsEntity by copying only its background and
 * backgroundTablet fields.
 */
package com.veltavo.plus.config.data.persistence.mappers.entity

import com.veltavo.plus.config.data.api.models.PaywallPageAssetsModel
import com.veltavo.plus.config.data.persistence.entities.PaywallPageAssetsEntity
import com.veltavo.plus.kotlin.mapper.Mapper

/**
 * Its input is a Model type, not one of the Stored types that the other entity mappers here take.
 */
class PairCEntityMapper :
    Mapper<PaywallPageAssetsModel, PaywallPageAssetsEntity> {
    override fun map(input: PaywallPageAssetsModel): PaywallPageAssetsEntity {
        return PaywallPageAssetsEntity(
            background = input.background,
            backgroundTablet = input.backgroundTablet,
        )
    }
}
