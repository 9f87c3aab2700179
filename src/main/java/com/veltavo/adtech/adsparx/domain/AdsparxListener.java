/*
 * Empty listener interface that declares no callbacks.
 */
package com.veltavo.adtech.adsparx.domain;

public interface AdsparxListener {

}
