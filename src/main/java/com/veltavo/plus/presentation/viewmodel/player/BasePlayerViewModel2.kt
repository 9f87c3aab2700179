/*
 * Abstract player view model that hands every ViewStateMapper member to the constructor's mapper
 * by delegation, and also declares PlayerInteractor.
 */
package com.veltavo.plus.presentation.viewmodel.player

import androidx.lifecycle.ViewModel
import com.veltavo.plus.presentation.mappers.ViewStateMapper

abstract class BasePlayerViewModel2(
    private val playerSubscriptionEventMapper: ViewStateMapper
) : ViewModel(), ViewStateMapper by playerSubscriptionEventMapper, PlayerInteractor
