/*
 * Handles an explicit add or remove of a My List item. It shows a confirmation toast at once and
 * then, depending on whether the item is savable and whether it sits in the My List row,
 * dispatches a SaveTipAction.Update to the shared MyListReducer. showMyListToast is a separate
 * path that shows a caller-supplied message as an urgent, auto-dismissing toast. Every toast is
 * built through ToastWidgetFactory and handed to MyListViewController. Reducer dispatches and
 * showMyListToast's setToastView run on the default dispatcher in the caller's scope, while
 * confirmation toasts are set on the calling thread.
 */
package com.veltavo.plus.presentation.controllers

import android.content.Context
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.mylist.presentation.controllers.MyListActionController
import com.veltavo.plus.mylist.presentation.controllers.MyListViewController
import com.veltavo.plus.mylist.presentation.mappers.DialogTypeMapper
import com.veltavo.plus.mylist.presentation.mappers.ToastTypeMapperParams
import com.veltavo.plus.mylist.presentation.reducers.MyListReducer
import com.veltavo.plus.mylist.presentation.reducers.actions.SaveTipAction
import com.veltavo.plus.mylist.presentation.reducers.actions.SaveTipActionUpdateParams
import com.veltavo.plus.ui.components.factories.PopUpToastWidgetCreateParamsTV
import com.veltavo.plus.ui.components.factories.ToastWidgetFactory
import com.veltavo.plus.ui.components.views.PopUpToastWidgetTV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class MyListToastController(
    private val toastController: MyListViewController,
    private val saveTipReducer: MyListReducer,
    private val toastTypeMapper: DialogTypeMapper,
    private val popUpToastWidgetFactoryTV: ToastWidgetFactory,
    private val dispatcherProvider: CoroutineDispatchers
) : MyListActionController {

    /**
     * Here isFocused means added versus removed: true shows the added toast and is passed on as
     * isSaved. For example, isFocused=true with isActive=false and isMyListRow=false shows the
     * added toast and dispatches nothing.
     */
    override fun updateMyListState(
        context: Context,
        isFocused: Boolean,
        isMyListRow: Boolean,
        isActive: Boolean,
        id: String,
        scope: CoroutineScope
    ) {
        // show the toast directly first.
        showToastForState(context, isFocused, id)
        // dispatch to reducer for further processing as needed.
        dispatchToast(
            isFocused,
            isMyListRow,
            isActive,
            id,
            scope,
            context
        )
    }

    /**
     * The toast is built on the calling thread but set from a coroutine, so the view may be set
     * after this method returns; its type comes from (false, false, true).
     */
    override fun showMyListToast(
        context: Context,
        message: String,
        id: String,
        scope: CoroutineScope
    ) {
        val params = PopUpToastWidgetCreateParamsTV(
            message = message,
            urgent = true,
            autoDismiss = true,
            toastType = toastTypeMapper.map(
                ToastTypeMapperParams(
                    false,
                    false,
                    true
                )
            ),
            id = id
        )

        val toast = popUpToastWidgetFactoryTV.createToast(
            context = context,
            buildParams = params
        )

        scope.launch(context = dispatcherProvider.default) {
            toastController.setToastView(toast)
        }
    }

    /**
     * There are three outcomes: an active item gets a tip-qualifying action, an inactive item gets
     * a non-qualifying action only when it is in the My List row, and in every other case nothing
     * is dispatched.
     */
    private fun dispatchToast(
        isFocused: Boolean,
        isMyListRow: Boolean,
        isActive: Boolean,
        id: String,
        coroutineScope: CoroutineScope,
        context: Context
    ) {
        if (isActive) {
            dispatchSavableAction(context, isFocused, isMyListRow, id, coroutineScope)
        } else {
            if (isMyListRow) {
                dispatchNonSavableAction(context, isFocused, isMyListRow, id, coroutineScope)
            }
        }
    }

    private fun dispatchNonSavableAction(
        context: Context,
        isFocused: Boolean,
        isMyListRow: Boolean,
        id: String,
        coroutineScope: CoroutineScope
    ) {
        // hasFocus and isTipQualifying are false while isSavable is true; isRemovable is always
        // true here because dispatchToast only takes this path when isMyListRow is true.
        val actionUpdateParams = SaveTipActionUpdateParams(
            id = id,
            hasFocus = false,
            isSavable = true,
            isRemovable = isMyListRow,
            isSaved = isFocused,
            isTipQualifying = false,
            args = hashMapOf<String, Any>().apply {
                // contextRef is the same key that MyListFavouriteController looks up in tip state
                // args before it shows a toast.
                this["contextRef"] = WeakReference(context)
            }
        )
        val action = SaveTipAction.Update(actionUpdateParams)
        // The dispatch runs on the default dispatcher and is cancelled along with the caller's
        // scope.
        coroutineScope.launch(context = dispatcherProvider.default) {
            saveTipReducer.dispatch(action)
        }
    }

    private fun dispatchSavableAction(
        context: Context,
        isFocused: Boolean,
        isMyListRow: Boolean,
        id: String,
        coroutineScope: CoroutineScope
    ) {
        val args = hashMapOf<String, Any>().apply {
            this["contextRef"] = WeakReference(context)
        }
        // Unlike the non-savable path, this marks the item as focused and tip-qualifying.
        val action = SaveTipAction.Update(
            params = SaveTipActionUpdateParams(
                id = id,
                hasFocus = true,
                isSavable = true,
                isRemovable = isMyListRow,
                isSaved = isFocused,
                isTipQualifying = true,
                args = args
            )
        )
        coroutineScope.launch(context = dispatcherProvider.default) {
            saveTipReducer.dispatch(action)
        }
    }

    /**
     * The toast type params (true, true, false) set this toast apart from the removed toast's
     * (false, true, false); urgent and autoDismiss are left to the params' defaults.
     */
    private fun showAddedToast(context: Context, id: String) {
        val addedString = context.getString(R.string.added_to_my_list)
        val params = PopUpToastWidgetCreateParamsTV(
            message = addedString,
            icon = R.drawable.ic_check_black,
            iconAtPosition = PopUpToastWidgetTV.ToastPosition.START_POSITION,
            toastType = toastTypeMapper.map(
                ToastTypeMapperParams(
                    true,
                    true,
                    false
                )
            ),
            id = id
        )
        val toast = popUpToastWidgetFactoryTV.createToast(
            context = context,
            buildParams = params
        )
        toastController.setToastView(toast)
    }

    /**
     * Called before any reducer dispatch, so the confirmation appears whatever dispatchToast later
     * decides.
     */
    private fun showToastForState(context: Context, isFocused: Boolean, id: String) {
        if (isFocused) {
            showAddedToast(context, id)
        } else {
            showRemovedToast(context, id)
        }
    }

    /**
     * Uses the same icon and position as the added toast; only the message and the first
     * toast-type flag differ.
     */
    private fun showRemovedToast(context: Context, id: String) {
        val removedString = context.getString(R.string.removed_from_my_list)
        val params = PopUpToastWidgetCreateParamsTV(
            message = removedString,
            icon = R.drawable.ic_check_black,
            iconAtPosition = PopUpToastWidgetTV.ToastPosition.START_POSITION,
            toastType = toastTypeMapper.map(
                ToastTypeMapperParams(
                    false,
                    true,
                    false
                )
            ),
            id = id
        )
        val toast = popUpToastWidgetFactoryTV.createToast(
            context = context,
            buildParams = params
        )
        toastController.setToastView(toast)
    }
}
