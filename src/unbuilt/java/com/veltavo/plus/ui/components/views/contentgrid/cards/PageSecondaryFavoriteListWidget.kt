/*
 * Shows a favorite show's image and title as a card, turns a card tap into the item's id, and
 * opens an item info dialog from the kebab icon. The view models are fetched in
 * onAttachedToWindow, so the card and kebab icon should only be clicked once the view has been
 * attached. Each kebab tap starts a coroutine on the activity's lifecycle. That coroutine listens
 * to the content view model's query flow and repeats the card action when the item's id comes
 * through.
 */
package com.veltavo.plus.ui.components.views.contentgrid.cards

import android.content.Context
import android.util.AttributeSet
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import com.veltavo.luna.presentation.interfaces.StringCallback
import com.veltavo.newCommons.getActivity
import com.veltavo.plus.analytics.models.payloadTypes.ElementType2 as ElementType
import com.veltavo.plus.analytics.models.payloadTypes.PageType
import com.veltavo.plus.databinding.SecondaryFavoriteShowListWidgetBinding
import com.veltavo.plus.presentation.dialogs.ItemInfoDialog
import com.veltavo.plus.presentation.list.models.ListChannelItem
import com.veltavo.plus.presentation.list.models.ListShowModel
import com.veltavo.plus.presentation.viewmodel.AnalyticsViewModel
import com.veltavo.plus.presentation.viewmodel.ContentViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import org.koin.androidx.viewmodel.ext.android.viewModel

class PageSecondaryFavoriteListWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BindableCardWidget<SecondaryFavoriteShowListWidgetBinding>(context, attrs, defStyleAttr) {

    private lateinit var trackedViewModel: AnalyticsViewModel
    private lateinit var dialog: DialogFragment
    private lateinit var itemInfoDialogViewModel: ContentViewModel
    /**
     * Holds the collector from the latest kebab tap so that the next tap can cancel it. It is null
     * until the first tap.
     */
    private var dialogResultJob: Job? = null

    override val binding = SecondaryFavoriteShowListWidgetBinding.inflate(inflater, this, true)

    // View models are taken from whichever activity or fragment owns the view tree
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The lookup uses !!, so attaching the view where no view model store owner is set throws.
        // An owner that is neither an activity nor a fragment throws IllegalArgumentException.
        trackedViewModel = when (val owner = ViewTreeViewModelStoreOwner.get(rootView)!!) {
            is ComponentActivity -> owner.viewModel<AnalyticsViewModel>()
            is Fragment -> owner.viewModel<AnalyticsViewModel>()
            else -> throw IllegalArgumentException()
        }.value
        itemInfoDialogViewModel = when (val owner = ViewTreeViewModelStoreOwner.get(rootView)!!) {
            is ComponentActivity -> owner.viewModel<ContentViewModel>()
            is Fragment -> owner.viewModel<ContentViewModel>()
            else -> throw IllegalArgumentException()
        }.value
    }

    override fun bindModel(model: ListChannelItem) {
        binding.imageContainer.loadImage(model.image, model.title)
        binding.title.text = model.title
    }

    override fun bindItem(model: ListChannelItem, listener: StringCallback?, eventAction: () -> Unit) {
        // With a null listener no click handlers are set, so the card and the kebab icon do
        // nothing when tapped.
        listener?.apply {
            setOnClickListener {
                listener.onTextChanged(model.id)
                eventAction()
            }
            binding.kebabIcon.setOnClickListener {
                // The cast throws ClassCastException if the bound item is not a ListShowModel.
                showInfoDialog(model as ListShowModel)
                dialogResultJob?.cancel()
                (this@PageSecondaryFavoriteListWidget.getActivity() as LifecycleOwner).lifecycleScope.d {
                    dialogResultJob?.cancel()
                    // Storing this coroutine's own Job lets a later tap cancel this collector
                    // before a new one starts, so an older collector does not also repeat the
                    // action.
                    dialogResultJob = coroutineContext[Job]
                    // Repeat the card's action when the dialog reports this item's id
                    itemInfoDialogViewModel.queryFlow.collect { txt ->
                        if (txt == model.id) {
                            listener.onTextChanged(model.id)
                            eventAction()
                        }
                    }
                }
            }
        }
    }

    private fun showInfoDialog(model: ListShowModel) {
        // Builds the dialog with a go-to-show call to action that carries the show's url and id,
        // with no image and no options.
        dialog = ItemInfoDialog.Builder().setModel(model).setTextCta(ItemInfoDialog.Builder.ItemInfoCtaType.GO_TO_SHOW, model.url, model.id).hasImage(false).setOptions(showActions = false).build()
        (getActivity() as? AppCompatActivity)?.supportFragmentManager?.let { fragmentManager ->
            dialog.show(fragmentManager, ItemInfoDialog.tag())
            // The event is sent only if the activity is an AppCompatActivity, which is also the
            // only case where the dialog is shown. It always reports position 0 and the
            // episode-list page type.
            trackedViewModel.collectionItemClickEvent(
                elementType = ElementType.INFOBUTTON.value,
                targetId = model.id,
                targetUniversalId = model.universalId,
                position = 0,
                pageType = PageType.EPISODELIST.value,
                eventModule = model.parentName,
            )
        }
    }
}
