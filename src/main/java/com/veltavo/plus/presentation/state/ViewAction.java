/*
 * Marker interface with no members for view actions.
 */
package com.veltavo.plus.presentation.state;

public interface ViewAction {
}
