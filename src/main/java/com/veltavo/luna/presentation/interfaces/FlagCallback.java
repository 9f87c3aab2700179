package com.veltavo.luna.presentation.interfaces;

/**
 * Callback used for flags
 */
public interface FlagCallback {

	/**
	 * Called when flag has changed
	 * @param flag
	 */
    public void onFlagChanged(boolean flag);
}
