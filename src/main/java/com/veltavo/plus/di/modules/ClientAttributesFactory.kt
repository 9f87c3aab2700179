/*
 * Produces ClientAttributes by handing EventAttributes.buildClientAttributes a freshly built
 * EventsBuildInfo and one value from the scope, whose type comes from that function's first
 * parameter.
 */
package com.veltavo.plus.di.modules

import com.veltavo.android.events.payloads.ClientAttributes
import com.veltavo.plus.data.model.events.EventAttributes
import com.veltavo.plus.data.model.events.EventsBuildInfo
import org.koin.core.scope.Scope

internal object ClientAttributesFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, ClientAttributes> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): ClientAttributes {
        return EventAttributes.buildClientAttributes(scope.get(), EventsBuildInfo())
    }
}
