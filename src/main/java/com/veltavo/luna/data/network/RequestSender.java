/*
 * Submits a Sonic API request from its params as a suspending call returning Unit.
 */
package com.veltavo.luna.data.network;

import com.veltavo.sonicclient.api.SonicApi;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface RequestSender {

  Object submit(SonicApi.Params params, Continuation<? super Unit> continuation);
}
