/*
 * Lets callers holding EventDB::class get the schema, or build an EventDBImpl over a driver,
 * without naming that internal class.
 */
package com.veltavo.android.events.cache.eventslib

import com.veltavo.android.events.cache.EventDB
import com.squareup.sqldelight.db.SqlDriver
import kotlin.reflect.KClass

internal val KClass<EventDB>.schema: SqlDriver.Schema
  get() = EventDBImpl.Schema

internal fun KClass<EventDB>.newInstance(driver: SqlDriver): EventDB = EventDBImpl(driver)
