/*
 * Generic callback with a single action hook that takes no arguments.
 */
package com.veltavo.luna.presentation;

/**
 * generic callback
 */
public interface PresenterCallback {
	public void onAction();
}
