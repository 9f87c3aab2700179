/*
 * Registers Koin bindings for the dashboard state layer: one shared DBoardStateReducer, built as
 * DBoardStateReducer2 from two injected dependencies, and a new DBoardStateMapper for each mapper
 * request.
 */
@file:JvmName("StateModule")

package com.norrelio.presentation.state.di

import com.veltavo.compositions.dboard.presentation.models.DboardModel
import com.veltavo.dboard.presentation.state.mappers.DBoardModelMapperData
import com.veltavo.dboard.presentation.state.mappers.DBoardStateMapper
import com.veltavo.dboard.presentation.state.reducers.DBoardStateReducer
import com.veltavo.dboard.presentation.state.reducers.DBoardStateReducer2
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.dsl.module

val stateModule = module {
    single<DBoardStateReducer> {
        DBoardStateReducer2(get(), get())
    }
    factory<Mapper<DBoardModelMapperData, DboardModel>> { DBoardStateMapper() }
}
