/*
 * Player actions, holding one singleton, Dismiss, that carries no data.
 */
package com.veltavo.plus.presentation.viewmodel.model

sealed class PlayerAction {
    object Dismiss : PlayerAction()
}
