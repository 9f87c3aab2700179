/*
 * Renders a TabbedContentModel into the primary tabbed-content layout and reports its impressions
 * and clicks. The layout is inflated and attached when the binding is initialised. Each bind fills
 * in text and image, sets the click handler and tracks an impression. A click opens ItemInfoDialog
 * through the activity's fragment manager and then reports the click.
 */
package com.veltavo.plus.ui.components.views.tabbed.content.primary

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.veltavo.plus.presentation.dialogs.ItemInfoDialog
import core.android.app.databinding.WidgetTabbedContentPrimaryBinding
import core.android.app.ui.components.formatter.getInfoText
import core.android.app.ui.components.formatter.getLabelText
import core.android.app.ui.components.model.TabbedContentModel
import core.android.app.ui.components.viewmodel.ClickEventInteractorViewModel
import core.android.app.ui.components.viewmodel.ImpressionEventInteractorViewModel
import core.android.app.ui.components.widget.BaseWidget
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.component.KoinComponent
import v2.e0.c

class TabbedContentPrimaryWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseWidget<TabbedContentModel>(context, attrs, 0), KoinComponent {

    /**
     * Fetched lazily from the hosting activity on first use by bind and the click handler, so
     * they are the activity's view models, shared with its other views.
     */
    private val impressionEventInteractorViewModel: ImpressionEventInteractorViewModel by lazy {
        (c.l0(this) as LifecycleOwner).getViewModel<ImpressionEventInteractorViewModel>()
    }
    /**
     * Fetched the same way as the impression view model, on the first click that reaches
     * onItemClicked.
     */
    private val clickEventInteractorViewModel: ClickEventInteractorViewModel by lazy {
        (c.l0(this) as LifecycleOwner).getViewModel<ClickEventInteractorViewModel>()
    }

    /**
     * Inflated with attachToParent set to true during construction, so the child views exist
     * before the first bind.
     */
    override val binding: WidgetTabbedContentPrimaryBinding =
        WidgetTabbedContentPrimaryBinding.inflate(inflater, this, true)

    override fun bind(model: TabbedContentModel) {
        with(binding) {
            description.text = model.description
            title.text = model.title
            imageContainer.loadImage(model.image)
            label.text = model.getLabelText(context)
            info.text = model.getInfoText(context)
            // Replaces any earlier listener, so after a rebind a click opens the dialog for the
            // latest model.
            clickableContainer.setOnClickListener { showItemInfoDialog(model) }
        }
        // Called on every bind, so binding the widget again makes another impression call.
        impressionEventInteractorViewModel.trackImpression(model)
    }

    private fun showItemInfoDialog(model: TabbedContentModel) {
        // With as?, a result that is not an AppCompatActivity gives null, so no dialog is shown
        // and the click is not reported.
        val activity = c.l0(this) as? AppCompatActivity
        activity?.supportFragmentManager?.let { fragmentManager ->
            val dialog = ItemInfoDialog.Builder().apply {
                overflowPosition(context, model)
                addVisibility(ItemInfoDialog.Builder.Action.WATCH_NOW, model.playbackId, model.playbackType)
                addIsCast(false)
            }.build()
            dialog.show(fragmentManager, ItemInfoDialog.TAG)
            // Runs only after show has been called, so only clicks that opened a dialog are
            // reported.
            clickEventInteractorViewModel.onItemClicked(model)
        }
    }
}
