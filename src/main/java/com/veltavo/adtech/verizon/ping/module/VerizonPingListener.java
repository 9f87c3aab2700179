/*
 * Declares no methods, so any class may implement it as a marker type.
 */
package com.veltavo.adtech.verizon.ping.module;

public interface VerizonPingListener {
}
