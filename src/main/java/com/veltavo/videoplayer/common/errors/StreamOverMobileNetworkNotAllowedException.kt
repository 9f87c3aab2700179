/*
 * Signals that streaming over a mobile network is not allowed, with a default message when none is
 * given.
 */
package com.veltavo.videoplayer.common.errors

data class StreamOverMobileNetworkNotAllowedException(override val message: String = "StreamOverMobileNetworkNotAllowedException") :
  Exception(message) {

  /**
   * Equality and hashing depend only on message, so any two instances with the same message are
   * equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StreamOverMobileNetworkNotAllowedException) return false

    if (message != other.message) return false
    return true
  }

  override fun hashCode(): Int {
    return message.hashCode()
  }
}
