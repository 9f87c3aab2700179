/*
 * Koin definition that builds a ProfileSelectedState around the Unit PublishSubject registered
 * under profileSelectedQualifier; the holder's parameters go unused.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.data.di.profileSelectedQualifier
import com.veltavo.plus.splash.presentation.state.ProfileSelectedState
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object ProfileSelectedStateFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, ProfileSelectedState> {
    override fun invoke(scope: Scope, parameterHolder: org.koin.core.parameter.ParametersHolder): ProfileSelectedState {
        // A PublishSubject<Unit> carries bare signals and reaches only observers already
        // subscribed when a value is pushed.
        val profileSubject = scope.get<io.reactivex.subjects.PublishSubject<Unit>>(
            qualifier = profileSelectedQualifier
        )
        // ProfileSelectionUseCaseFactory passes the same qualified subject to ProfileSelectionUseCase, so
        // the two objects observe one stream.
        return ProfileSelectedState(profileSubject)
    }
}
