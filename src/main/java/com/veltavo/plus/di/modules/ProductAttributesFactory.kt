/*
 * Produces ProductAttributes by passing one scope-resolved value, typed by buildProductAttributes'
 * parameter, to EventAttributes; unlike the client attributes, no EventsBuildInfo is involved.
 */
package com.veltavo.plus.di.modules

import com.veltavo.android.events.payloads.ProductAttributes
import com.veltavo.plus.data.model.events.EventAttributes
import org.koin.core.scope.Scope

internal object ProductAttributesFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, ProductAttributes> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): ProductAttributes {
        return EventAttributes.buildProductAttributes(scope.get())
    }
}
