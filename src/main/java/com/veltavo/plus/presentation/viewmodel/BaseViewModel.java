/*
 * Abstract ViewModel base with no members of its own.
 */
package com.veltavo.plus.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

public abstract class BaseViewModel extends ViewModel {
}
