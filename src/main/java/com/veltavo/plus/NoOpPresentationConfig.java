/*
 * Empty final class that exists only to carry the UtilityMarker type.
 */
package com.veltavo.plus;

import com.veltavo.plus.presentation.utils.UtilityMarker;

public final class NoOpPresentationConfig implements UtilityMarker {
}
