/*
 * Builds the database object for the event cache. It wraps a SqlDriver in a transacter and exposes
 * one EventStreamsQueriesImpl that shares the same driver. It also carries a version-1 schema
 * whose create step makes the single trackRequest table.
 */
package com.veltavo.android.events.cache.eventslib

import com.veltavo.android.events.cache.EventDB
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

internal class EventDBImpl(
    driver: SqlDriver
) : TransacterImpl(driver), EventDB {
  /**
   * Passing this lets the queries object reach back to database.eventStreamsQueries when it
   * notifies listeners.
   */
  public override val eventStreamsQueries: EventStreamsQueriesImpl = EventStreamsQueriesImpl(this,
      driver)

  public object Schema : SqlDriver.Schema {
    public override val version: Int
      get() = 1

    public override fun create(driver: SqlDriver): Unit {
      driver.execute(null, """
          |CREATE TABLE trackRequest (
          |    id INTEGER PRIMARY KEY AUTOINCREMENT,
          |    payload TEXT NOT NULL,
          |    sync INTEGER DEFAULT 0
          |)
          """.trimMargin(), 0)
    }

    public override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int
    ): Unit {
    }
  }
}
