/*
 * Declares the SQLDelight database entry point. Schema and invoke delegate to eventslib extension
 * helpers that supply the schema and create an instance bound to the given driver.
 */
package com.veltavo.android.events.cache

import com.veltavo.android.events.cache.eventslib.newInstance
import com.veltavo.android.events.cache.eventslib.schema
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver

interface EventDB : Transacter {
    val eventStreamsQueries: EventStreamsQueries
    companion object {
        val Schema: SqlDriver.Schema
            get() = EventDB::class.schema

        operator fun invoke(driver: SqlDriver): EventDB = EventDB::class.newInstance(driver)
    }
}
