/*
 * Contract for reading SMeta as an RxJava Observable and for replacing it.
 */
package com.veltavo.sonicclient.handlers;

import com.veltavo.sonicclient.model.SMeta;

import io.reactivex.Observable;

public interface MetaHandler {
  public abstract Observable<SMeta> getMeta();

  void setMeta(SMeta meta);
}
