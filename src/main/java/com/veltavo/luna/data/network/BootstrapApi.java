package com.veltavo.luna.data.network;

import com.veltavo.sonicclient.model.SBootstrapInfo;

import kotlin.Result;
import kotlin.coroutines.Continuation;

/**
 * Interface for bootstrapping
 */
public interface BootstrapApi {

  /**
   * Function to bootstrap
   *
   * @return [Result] of SBootstrapInfo
   */
  Object fetchBootstrapInfo(Continuation<? super Result<SBootstrapInfo>> continuation);
}
