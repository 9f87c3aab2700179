/*
 * Contract for getting and setting a single string value.
 */
package com.veltavo.sonicclient.handlers;

public interface ValueHandler {
  public abstract String getValue();

  public abstract void setValue(String realValue);
}
