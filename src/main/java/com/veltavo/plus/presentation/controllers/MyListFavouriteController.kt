/*
 * Turns card focus events into save or remove tip actions on a reducer, and turns that reducer's
 * tip states back into a pop-up toast. onResult builds SaveTipActionUpdateParams from a
 * CardModel's CollectionItem through the injected mappers and dispatches them on the default
 * dispatcher. Nothing is shown until observeUpdates is called with a LifecycleOwner. That starts a
 * collector which checks MyListFlag once, then follows the reducer's debounced state and shows or
 * dismisses the toast through MyListViewController. The Context passes between the two halves
 * inside the action args, held as a WeakReference under the key contextRef.
 */
package com.veltavo.plus.presentation.controllers

import android.content.Context
import android.view.Gravity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.plus.domain.usecases.featureflags.MyListFlag
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.kotlin.extensions.BooleanExtensionsKt.orFalse
import com.veltavo.plus.mylist.presentation.controllers.MyListLifecycleController
import com.veltavo.plus.mylist.presentation.controllers.MyListViewController
import com.veltavo.plus.mylist.presentation.interfaces.MyListCallback
import com.veltavo.plus.mylist.presentation.mappers.DialogTypeMapper
import com.veltavo.plus.mylist.presentation.mappers.IsActionableMapper
import com.veltavo.plus.mylist.presentation.mappers.IsRemovableMapper
import com.veltavo.plus.mylist.presentation.mappers.IsRemovableMapperParam
import com.veltavo.plus.mylist.presentation.mappers.IsSavableMapper
import com.veltavo.plus.mylist.presentation.mappers.IsSavedMapperParam
import com.veltavo.plus.mylist.presentation.mappers.IsValidTemplateMapper
import com.veltavo.plus.mylist.presentation.mappers.ToastTypeMapperParams
import com.veltavo.plus.mylist.presentation.reducers.MyListReducer
import com.veltavo.plus.mylist.presentation.reducers.actions.SaveTipAction
import com.veltavo.plus.mylist.presentation.reducers.actions.SaveTipActionUpdateParams
import com.veltavo.plus.mylist.presentation.reducers.states.TipState
import com.veltavo.plus.ui.components.factories.PopUpToastWidgetCreateParamsTV
import com.veltavo.plus.ui.components.factories.ToastWidgetFactory
import com.veltavo.plus.ui.components.models.CardModel
import com.veltavo.plus.ui.components.views.PopUpToastWidgetTV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class MyListFavouriteController(
    private val getMyListEnabledUseCase: MyListFlag,
    private val toastController: MyListViewController,
    private val saveTipReducer: MyListReducer,
    private val isSavedMapper: IsActionableMapper,
    private val isSavableMapper: IsSavableMapper,
    private val isRemovableMapper: IsRemovableMapper,
    private val isTipQualifyingMapper: IsValidTemplateMapper,
    private val toastTypeMapper: DialogTypeMapper,
    private val dispatcherProvider: CoroutineDispatchers,
    private val popUpToastWidgetFactoryTV: ToastWidgetFactory
) : MyListLifecycleController, MyListCallback {

    /**
     * Starts at 0; observeUpdates compares the owner's hashCode against it so that repeated calls
     * for the same owner do not restart collection.
     */
    private var lastHashCode: Int = 0

    /**
     * Collector job started by launchEnabledCheck; it is cancelled before a new one is launched,
     * so a new owner replaces the previous collector rather than adding a second one.
     */
    private var toastJob: Job? = null

    override fun onResult(
        isFocused: Boolean,
        item: Any,
        templateId: String,
        isMyListRow: Boolean,
        scope: CoroutineScope,
        context: Context
    ) {
        // Items that are not a CardModel, or whose collectionItem is null, are ignored and nothing
        // is dispatched.
        if (item is CardModel) {
            item.collectionItem?.let { collectionItem ->
                scope.launch(context = dispatcherProvider.default) {
                    // Mapping and dispatch run on the default dispatcher inside the caller's
                    // scope, so they are cancelled along with that scope.
                    val params = createAction(
                        isFocused,
                        collectionItem,
                        templateId,
                        isMyListRow,
                        context
                    )
                    val action = SaveTipAction.Update(params)
                    saveTipReducer.dispatch(action = action)
                }
            }
        }
    }

    private fun createAction(
        isFocused: Boolean,
        collectionItem: CollectionItem,
        itemTemplateId: String,
        isMyListRow: Boolean,
        context: Context
    ): SaveTipActionUpdateParams {
        // A missing id becomes an empty string; the item is still dispatched rather than skipped.
        val itemId = collectionItem.id.orEmpty()
        // A null show or video, or a null isFavorite, counts as false; e.g. show=null with
        // video.isFavorite=true gives (false, true) to the mapper.
        val isShowFavourite = orFalse(collectionItem.show?.isFavorite)
        val isVideoFavourite = orFalse(collectionItem.video?.isFavorite)
        // This result is passed as the isSaved field of the params.
        val favouriteType = isSavedMapper.map(
            IsSavedMapperParam(
                isShowFavourite,
                isVideoFavourite
            )
        )
        // The simple name of resolveKind's runtime class is the only key the savable and removable
        // mappers receive about the item.
        val itemTypeName = collectionItem.resolveKind.javaClass.simpleName
        // Becomes isSavable in the params.
        val isActive = isSavableMapper.map(itemTypeName)
        // Becomes isRemovable; it depends on the item kind and on whether the card sits in the My
        // List row.
        val isSaved = isRemovableMapper.map(
            IsRemovableMapperParam(
                itemTypeName = itemTypeName,
                isMyListRow = isMyListRow
            )
        )
        // Becomes isTipQualifying, decided from the template id alone.
        val isValidTemplate = isTipQualifyingMapper.map(itemTemplateId)
        // The Context is held weakly so that a queued action or state does not keep it alive;
        // showFavouriteToast reads it back under this same key.
        val contextArgs = hashMapOf<String, Any>().apply {
            this["contextRef"] = WeakReference(context)
        }
        return SaveTipActionUpdateParams(
            id = itemId,
            hasFocus = isFocused,
            isSavable = isActive,
            isRemovable = isSaved,
            isSaved = favouriteType,
            isTipQualifying = isValidTemplate,
            args = contextArgs
        )
    }

    private fun dismissToast() {
        toastController.dismiss()
    }

    override fun observeUpdates(lifecycleOwner: LifecycleOwner, delayInMillis: Long) {
        // Only an owner with a different hashCode restarts collection; a repeat call with the same
        // owner keeps the running collector and ignores its new delayInMillis.
        if (lifecycleOwner.hashCode() != lastHashCode) {
            lastHashCode = lifecycleOwner.hashCode()
            toastJob?.cancel()
            launchEnabledCheck(lifecycleOwner, delayInMillis)
        }
    }

    private fun launchEnabledCheck(lifecycleOwner: LifecycleOwner, delayInMillis: Long) {
        // Launched in the owner's lifecycleScope, so the collector ends when that lifecycle is
        // destroyed.
        toastJob = lifecycleOwner.lifecycleScope.launch(context = dispatcherProvider.default) {
            // The flag is read once per launch; if it is off, the job ends without collecting, and
            // no toast appears until a different owner triggers another check.
            if (getMyListEnabledUseCase()) {
                collectState(delayInMillis)
            }
        }
    }

    private suspend fun collectState(delayInMillis: Long) {
        // debounce passes a state on only after delayInMillis has elapsed with no newer state;
        // e.g. with 500 ms, three card focus changes 300 ms apart produce a toast only for the
        // last card.
        saveTipReducer.state
            .debounce(timeoutMillis = delayInMillis)
            .collect {
                when (it) {
                    is TipState.SaveTip -> {
                        // SaveTip and RemoveTip show the add or remove hint for the tip's id,
                        // using the Context carried in the state's args.
                        showFavouriteToast(it.id, isRemove = false, args = it.args)
                    }
                    is TipState.RemoveTip -> {
                        showFavouriteToast(it.id, isRemove = true, args = it.args)
                    }
                    is TipState.NoTip -> {
                        // Needed because the hint toast is built with autoDismiss false, so it
                        // stays until a NoTip state removes it.
                        dismissToast()
                    }
                    TipState.NoTipState -> {
                        // do nothing
                    }
                }
            }
    }

    private fun showFavouriteToast(
        id: String,
        isRemove: Boolean,
        args: HashMap<String, Any>
    ) {
        // If the reference is absent or its Context has already been collected, the method returns
        // without showing anything.
        val ref = args["contextRef"] as? WeakReference<*>
        val context = ref?.get() as? Context
        if (context != null) {
            val messageResId =
                if (isRemove) R.string.remove_favourite_alert else R.string.add_favourite_alert
            val message = context.getString(messageResId)
            // urgent and autoDismiss are both false, and the toast type comes from (isRemove,
            // false, false); the id lets the toast be matched to the tip's item.
            val params = PopUpToastWidgetCreateParamsTV(
                message = message,
                iconAtPosition = PopUpToastWidgetTV.ToastPosition.START_POSITION,
                icon = R.drawable.ic_long_press,
                iconSize = R.dimen.grid_24,
                iconColor = R.color.white,
                textColor = R.color.neutral_10,
                backgroundColor = R.color.neutral_2,
                horizontalMargin = R.dimen.grid_32,
                verticalMargin = R.dimen.grid_36,
                horizontalPadding = R.dimen.grid_2,
                verticalPadding = R.dimen.grid_0,
                toastGravity = Gravity.BOTTOM or Gravity.END,
                urgent = false,
                autoDismiss = false,
                toastType =
                toastTypeMapper.map(
                    ToastTypeMapperParams(
                        isRemove,
                        false,
                        false
                    )
                ),
                id = id
            )

            val toast = popUpToastWidgetFactoryTV.createToast(
                context = context,
                buildParams = params
            )

            // Called from the collector's coroutine on the default dispatcher.
            toastController.setToastView(toast)
        }
    }
}
