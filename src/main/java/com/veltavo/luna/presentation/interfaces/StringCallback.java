package com.veltavo.luna.presentation.interfaces;

/**
 * callback for strings
 */
public interface StringCallback {

	/**
	 * Called when text is available
	 * @param data
	 */
	public void onTextChanged(String data);

}
