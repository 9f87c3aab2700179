/*
 * Renders a video list item as an extended card through Compose and opens an item-info dialog when
 * the card's view model asks for it. bindItem passes the VideoModel to an injected
 * VideoCardViewModel, then sets Compose content that collects its state flow and draws the card
 * only in the Content state. Content collects the same view model's event flow and routes
 * ShowItemInfo events to showItemInfoDialog. That method builds the dialog, shows it through the
 * activity's fragment manager and then reports a click to an analytics view model resolved from
 * the view tree.
 */
package com.veltavo.plus.ui.components.views.contentgrid.cards

import android.content.Context
import android.util.AttributeSet
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewTreeViewModelStoreOwner
import com.veltavo.newCommons.getActivity
import com.veltavo.plus.analytics.models.payloadTypes.ElementType2
import com.veltavo.plus.analytics.models.payloadTypes.PageType
import com.veltavo.plus.common.ui.compositions.cards.video.extended.ExtendedVideoCardComposable
import com.veltavo.plus.common.ui.theme.AppTheme
import com.veltavo.plus.common.ui.theme.ThemeBorders
import com.veltavo.plus.common.ui.theme.appTheme
import com.veltavo.plus.databinding.ComposeViewBinding
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardModel
import com.veltavo.plus.presentation.cards.state.videocard.VideoCardState
import com.veltavo.plus.presentation.cards.viewmodels.videocard.VideoCardViewModel
import com.veltavo.plus.presentation.cards.viewmodels.videocard.models.VideoCardEvent
import com.veltavo.plus.presentation.dialogs.ItemInfoDialog
import com.veltavo.plus.presentation.dialogs.ItemInfoDialog.Builder.ItemInfoCtaType
import com.veltavo.plus.presentation.list.models.ListItemModel
import com.veltavo.plus.presentation.video.models.VideoModel
import com.veltavo.plus.presentation.viewmodel.AnalyticsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ExtendedPrimaryListWidget : BaseCardWidget<ComposeViewBinding>, KoinComponent {
    override val binding: ComposeViewBinding = ComposeViewBinding.inflate(inflater, this, true)

    /**
     * Supplied by Koin on first access; bindItem feeds it the selected video, and both the state
     * flow and the event flow are read from it.
     */
    private val videoCardViewModel: VideoCardViewModel by inject()

    // Resolved from whichever owner (activity or fragment) hosts this view
    private val trackedViewModel: AnalyticsViewModel by lazy {
        // The !! throws if no ViewModelStoreOwner is set on the view tree, so first access must
        // come after the view is attached; here that first access is in showItemInfoDialog.
        val owner = ViewTreeViewModelStoreOwner.get(rootView)!!
        val viewModelLazy: Lazy<AnalyticsViewModel> = when (owner) {
            is ComponentActivity -> owner.viewModel()
            is Fragment -> owner.viewModel()
            else -> throw IllegalArgumentException()
        }
        // Reading value creates the view model now, so the outer lazy caches that instance for
        // later calls.
        viewModelLazy.value
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    /**
     * Items that are not VideoModel are skipped entirely, so the composable keeps whatever content
     * an earlier bind set.
     */
    override fun bindItem(model: ListItemModel) {
        val binding = binding
        (model as? VideoModel)?.let {
            videoCardViewModel.selectVideo(it)
            binding.composeView.setContent {
                // Content is placed outside AppTheme; it emits no UI and only starts the event
                // collector.
                Content()
                AppTheme {
                    // The state is Idle until the flow emits, and every state other than Content
                    // draws nothing.
                    when (val state = videoCardViewModel
                        .getStateFlow()
                        .collectAsState(initial = VideoCardState.Idle)
                        .value
                    ) {
                        is VideoCardState.Content -> {
                            binding.composeView.let {
                                // The height is set in pixels from a theme dimension, and this
                                // assignment repeats on every recomposition while the state is
                                // Content.
                                it.layoutParams.height = ThemeBorders.toPixels(appTheme.dimension.quartettoBorderRadius.getDimension())
                            }
                            ExtendedVideoCardComposable(
                                videoCardModel = state
                                    .videoCardModel,
                            )
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    @Composable
    fun Content() {
        // The activity is read during composition and captured by the collector lambda below.
        val activity = LocalContext.current.getActivity()

        // Starts one collector when Content enters the composition; recompositions reuse it, and
        // it is cancelled when Content leaves the composition.
        LaunchedEffect(Unit) {
            videoCardViewModel
                .getEventFlow()
                .collect { event ->
                    when (event) {
                        is VideoCardEvent.ShowItemInfo -> {
                            val videoCardModel = event.getModel()
                            // The as? cast yields null for an activity that is not an
                            // AppCompatActivity, and showItemInfoDialog then shows nothing.
                            showItemInfoDialog(
                                videoCardModel,
                                activity as? AppCompatActivity,
                            )
                        }

                        else -> {}
                    }
                }
        }
    }

    fun showItemInfoDialog(
        model: VideoCardModel,
        activity: AppCompatActivity?
    ) {
        val itemInfoDialogBuilder = ItemInfoDialog.Builder()
            .setVideoCard(model)
        val itemDialogFragment = itemInfoDialogBuilder
            .setCta(ItemInfoCtaType.WATCH_NOW, model.videoId, model.title)
            .setCtaEnabled(true)
            .setTrailer(isTrailer = false)
            .build()
        // When the activity or its fragment manager is null, no dialog appears and no analytics
        // event is sent.
        activity
            ?.supportFragmentManager
            ?.let { manager ->
                itemDialogFragment.show(manager, ItemInfoDialog.TAG)
                // Tracking runs only after show is called, and it always reports position 0
                // regardless of where the card sits in the list.
                trackedViewModel.collectionItemClickEvent(
                    action = ElementType2.MORE.value,
                    elementName = model.title,
                    elementId = model.id,
                    position = 0,
                    availabilityDetails = model.video.availabilityDetails,
                    pageType1 = PageType.CONTENTGRID.value,
                )
            }
    }


}
