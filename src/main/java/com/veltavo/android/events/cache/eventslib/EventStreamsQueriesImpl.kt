/*
 * Runs the trackRequest statements over the shared driver and keeps live unsynced-row queries
 * current. Both writes execute their SQL and then notify the getAllUnsyncData listener list, so
 * those queries re-run. The read builds a Query that maps each row through a caller-supplied
 * mapper.
 */
package com.veltavo.android.events.cache.eventslib

import com.veltavo.android.events.cache.EventStreamsQueries
import com.veltavo.android.events.cache.TrackRequest
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class EventStreamsQueriesImpl(
    private val database: EventDBImpl,
    private val driver: SqlDriver
) : TransacterImpl(driver), EventStreamsQueries {
  /**
   * Listeners registered by getAllUnsyncData queries; every write notifies this one list.
   */
  internal val getAllUnsyncData: MutableList<Query<*>> = copyOnWriteList()

  public override fun cleanupSyncData(): Unit {
    // Deletes every row, whatever its sync value.
    driver.execute(-246677217, """DELETE FROM trackRequest""", 0)
    notifyQueries(-246677217) { database.eventStreamsQueries.getAllUnsyncData }
  }

  /**
   * A sync value of 1 maps to true, any other integer to false, and NULL to null.
   */
  public override fun <T : Any> getAllUnsyncData(mapper: (
    id: Long,
    payload: String,
    sync: Boolean?
  ) -> T): Query<T> = Query(875501715, getAllUnsyncData, driver, "EventStreams.sq", "getAllUnsyncData", """SELECT * FROM trackRequest WHERE sync=0""") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)?.let { it == 1L }
    )
  }

  public override fun insertTrackRequest(
    id: Long?,
    payload: String,
    sync: Boolean?
  ) {
    driver.execute(-1550451993, """
        |INSERT INTO trackRequest(id, payload, sync)
        |VALUES (?, ?, ?)
        """.trimMargin(), 3) {
          bindLong(1, id)
          bindString(2, payload)
          // A null sync binds SQL NULL rather than the column default of 0, so that row does not
          // match the sync=0 filter.
          bindLong(3, sync?.let { if (it) 1L else 0L })
        }
    notifyQueries(-1550451993) { database.eventStreamsQueries.getAllUnsyncData }
  }

  public override fun getAllUnsyncData(): Query<TrackRequest> = getAllUnsyncData { id, payload,
      sync ->
    TrackRequest(
      id,
      payload,
      sync
    )
  }
}
