/*
 * Creates a MyListUseCase over the MyListRepository from the calling Koin scope, taking its
 * unqualified binding and ignoring any supplied parameters.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.domain.usecases.MyListUseCase
import com.veltavo.plus.mylist.domain.repositories.MyListRepository
import org.koin.core.scope.Scope

object MyListUseCaseFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, MyListUseCase> {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.ParametersHolder): MyListUseCase {
        return MyListUseCase(scope.get(MyListRepository::class, null, null))
    }
}
