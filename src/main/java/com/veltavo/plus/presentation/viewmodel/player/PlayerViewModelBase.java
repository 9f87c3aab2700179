/*
 * Empty abstract ViewModel base with no members of its own.
 */
package com.veltavo.plus.presentation.viewmodel.player;

import androidx.lifecycle.ViewModel;

public abstract class PlayerViewModelBase extends ViewModel {

}
