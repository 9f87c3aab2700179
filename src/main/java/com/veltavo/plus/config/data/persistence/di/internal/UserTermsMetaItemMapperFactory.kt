/*
 * Supplies the mapper between UserTermsMetaItem and UserTermsMetaItemStored through an object
 * shaped like Koin's scope-and-parameters definition function.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.UserTermsMetaItemStored
import com.veltavo.plus.config.data.persistence.mappers.stored.UserTermsMetaItemMapper
import com.veltavo.plus.config.domain.models.UserTermsMetaItem
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory creating a [com.veltavo.plus.config.data.persistence.mappers.stored.UserTermsMetaItemMapper].
 */
internal object UserTermsMetaItemMapperFactory :
    Function2<Scope, ParametersHolder, Mapper<UserTermsMetaItem, UserTermsMetaItemStored>> {
    /**
     * Requires nothing from the scope, so both arguments are ignored and each invocation returns
     * its own new mapper instance.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): Mapper<UserTermsMetaItem, UserTermsMetaItemStored> =
        UserTermsMetaItemMapper()
}
