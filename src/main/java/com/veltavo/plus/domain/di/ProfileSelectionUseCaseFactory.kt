package com.veltavo.plus.domain.di

import com.veltavo.plus.data.di.profileSelectedQualifier
import com.veltavo.plus.splash.domain.usecases.ProfileSelectionUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

/**
 * Builds ProfileSelectionUseCase from the Boolean subject registered under
 * profileSelectedQualifier.
 */
internal object ProfileSelectionUseCaseFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, ProfileSelectionUseCase> {
    override fun invoke(scope: Scope, parameterHolder: org.koin.core.parameter.ParametersHolder): ProfileSelectionUseCase {
        // This is the same qualified lookup that ProfileSelectedStateFactory makes, so values pushed by one
        // side are visible to the other.
        val profileSubject = scope.get<io.reactivex.subjects.PublishSubject<Unit>>(
            qualifier = profileSelectedQualifier
        )
        return ProfileSelectionUseCase(profileSubject)
    }
}
