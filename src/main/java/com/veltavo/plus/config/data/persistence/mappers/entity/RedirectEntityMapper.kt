/*
 * Maps stored redirect settings to a RedirectConfigEntity, carrying the privacy policy and terms
 * of use values across unchanged.
 */
package com.veltavo.plus.config.data.persistence.mappers.entity

import com.veltavo.plus.config.data.api.models.RedirectConfigStored
import com.veltavo.plus.config.data.persistence.entities.RedirectConfigEntity
import com.veltavo.plus.kotlin.mapper.Mapper

class RedirectEntityMapper : Mapper<RedirectConfigStored, RedirectConfigEntity> {
    override fun map(param: RedirectConfigStored): RedirectConfigEntity = RedirectConfigEntity(
        privacyPolicy = param.privacyPolicy,
        termsOfUse = param.termsOfUse
    )
}
