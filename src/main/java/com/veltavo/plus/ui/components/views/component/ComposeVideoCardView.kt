/*
 * Shows a video card as Compose content inside a view-based host, with its state held by an
 * injected VideoCardViewModel. bind hands the model to the view model, then sets Compose content
 * that collects the view model's state flow and draws an ExtendedVideoCard only once that state is
 * Content. Focus changes reported through ensureFocusOnTarget, plus focus already held at attach
 * time, are forwarded to the view model as selection. The width is fixed and the ComposeView is
 * made the only child each time the view attaches.
 */
package com.veltavo.plus.ui.components.views.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.common.ui.compositions.cards.video.extended.ExtendedVideoCard
import com.veltavo.plus.common.ui.theme.LocalAppDimensions
import com.veltavo.plus.common.ui.ensureFocusOnTarget
import com.veltavo.plus.common.ui.theme.ProvideAppTheme
import com.veltavo.plus.databinding.ItemExtendedCardBinding
import com.veltavo.plus.presentation.cards.state.videocard.VideoCardState
import com.veltavo.plus.presentation.cards.viewmodels.videocard.VideoCardViewModel
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.ui.components.views.ViewHostBase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ComposeVideoCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    styleRes: String? = null,
    private val featured: Boolean = false,
    private val isSelectable: Boolean = false
) :
    ViewHostBase<ListVideoModel>(
        context,
        attrs,
        defStyleAttr,
        isSelectable,
        styleRes
    ), KoinComponent {

    /**
     * Resolved lazily through Koin on first access, so the first bind or focus change triggers the
     * lookup.
     */
    private val videoCardViewModel: VideoCardViewModel by inject()
    private val composeView: ComposeView = ComposeView(context)

    init {
        // DisposeOnDetachedFromWindowOrReleasedFromPool is applied as the composition strategy before any content is set, so it decides
        // when this card's composition is disposed.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
        composeView.id = R.id.compose
        // Lets the card take focus in touch mode too, so focus-driven selection works regardless
        // of input mode.
        isFocusableInTouchMode = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The width comes from the extended primary card dimension, converted from pixels by
        // truncation, so every attach re-imposes the same width.
        layoutParams.width = resources.getDimension(R.dimen.card_extended_primary_width).toInt()

        // Keep the compose view as the only child
        removeAllViews()
        addView(composeView)
        // When the view already has focus on attach, no focus-change callback may follow, so
        // selection is pushed to the view model here; the argument is always true on this path.
        if (hasFocus()) {
            setCardFocus(hasFocus())
        }
    }

    private var _binding: ItemExtendedCardBinding? = null
    /**
     * Throws if read before createChildView has assigned _binding.
     */
    private val binding get() = _binding!!

    override fun createChildView(selectable: Boolean, styleRes: String?): View {
        _binding = ItemExtendedCardBinding.inflate(LayoutInflater.from(context), this, false)
        return binding.root
    }

    override fun bind(model: ListVideoModel) {
        // The model is handed over before the content is set, so the collected state belongs to
        // this item.
        videoCardViewModel.selectVideo(model)
        composeView.setContent {
            // Idle is the initial value until the flow emits; every state other than Content
            // renders nothing.
            val videoCardState by videoCardViewModel.stateFlow.collectAsState(VideoCardState.Idle)
            when (val videoState = videoCardState) {
                is VideoCardState.Content -> {
                    ProvideAppTheme {
                        // The card is enabled only for a selectable, non-featured card:
                        // featured=false and isSelectable=true gives true, and any featured card
                        // gives false.
                        ExtendedVideoCard(
                            videoState.videoCardModel.copy(
                                metadata = videoState.videoCardModel.metadata.copy(
                                    isEnabled = !featured and isSelectable
                                )
                            ),
                            LocalAppDimensions.current.cards.extendedPrimary
                        )
                    }
                }
                else -> {
                }
            }
        }
        composeView.ensureFocusOnTarget(this) { isFocused ->
            setCardFocus(isFocused)
        }
    }

    fun setCardFocus(isFocused: Boolean) {
        videoCardViewModel.setSelected(isFocused)
    }

    /**
     * Releases the composition on demand, independent of the detach or pool-release strategy set
     * in init.
     */
    fun disposeComposition() {
        composeView.disposeComposition()
    }
}
