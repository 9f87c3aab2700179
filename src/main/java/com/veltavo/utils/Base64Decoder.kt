/*
 * Decodes Base64 input, given as a string or UTF-8 bytes, back into UTF-8 text.
 */
package com.veltavo.utils

import java.nio.charset.Charset
import okio.ByteString.Companion.decodeBase64

object Base64Decoder {
  fun decodeBase64Bytes(byteArray: ByteArray): String? {
    // Returns null when the bytes aren't valid Base64.
    return String(byteArray, getUtf8Charset()).decodeBase64()?.string(getUtf8Charset())
  }

  fun decodeBase64(encodedString: String): String? {
    return encodedString.decodeBase64()?.string(getUtf8Charset())
  }

  fun getUtf8Charset(): Charset = Charset.forName("UTF-8")
}
