/*
 * Throwable subclass pairing a message with a cause; getMessage returns the stored message field.
 */
package com.veltavo.luna.core.models.data;

public class DataException extends Throwable {
  public final String message;

  public DataException(String message, Throwable throwable) {
    super(message, throwable);
    this.message = message;
  }

  @Override
  public String getMessage() {
    return message;
  }
}
