package com.veltavo.plus.fire.presentation.views.model

/**
 * Only two states exist, and neither carries data.
 */
public sealed class FireViewState {
   public object Content2 : FireViewState()

   public object Empty2 : FireViewState()
}
