package com.veltavo.utils.connectivity;

/**
* Network status access.
*/
public interface NetworkStatus {

   /** Get whether the current network connection is metered.
    */
   boolean isMeteredConnection();

   /** Indicate the network availability
    */
   boolean isOnline();
}
