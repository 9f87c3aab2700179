/*
 * One stored event row: its id, JSON payload and nullable sync flag.
 */
package com.veltavo.android.events.cache

data class TrackRequest(
  val id: Long,
  val payload: String,
  val sync: Boolean?
) {
  public override fun toString(): String = """
  |TrackRequest [
  |  id: $id
  |  payload: $payload
  |  sync: $sync
  |]
  """.trimMargin()
}
