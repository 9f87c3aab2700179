/*
 * Template keys, looked up ignoring case; unknown keys give null.
 */
package com.veltavo.plus.epg.ui.factories

enum class EpgFactoryType(val key: String) {
  BASIC("basic");

  companion object {
    fun findByKey(id: String) = values().find { it.key.equals(id, true) }
  }
}
