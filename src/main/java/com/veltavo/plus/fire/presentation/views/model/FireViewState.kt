package com.veltavo.plus.fire.presentation.views.model

/**
 * No state carries data; the search bar reports D-pad down and left presses as DPadDown and
 * DPadLeft.
 */
public sealed class FireViewState {
   public object Content2 : FireViewState()

   public object Empty2 : FireViewState()

   public object DPadDown : FireViewState()

   public object DPadLeft : FireViewState()
}
