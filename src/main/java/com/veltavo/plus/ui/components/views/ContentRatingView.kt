/*
 * Shows a row of content ratings, each one an image or a text label, inside the ratingsRoot
 * container. setOwners must be called before the first bindModel, because bindModel marks the
 * ratings flow as observed even when there is no lifecycle owner to collect it. bindModel gets
 * scoped view models from the owner and binds the injected ratings contract to the content scope.
 * It then forwards each non-initial pictorial rating state to that contract. A single collector on
 * the contract's ratings flow rebuilds the row for each loaded state and hides the view for any
 * other state.
 */
package com.veltavo.plus.ui.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.annotation.StyleRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.common.ui.AppCompatImageWithAlphaView
import com.veltavo.plus.common.ui.loadImage
import com.veltavo.plus.components.presentation.models.images.ImageLoaderState
import com.veltavo.plus.components.presentation.models.ratings.RatingState
import com.veltavo.plus.databinding.ContentRatingViewBinding
import com.veltavo.plus.extensions.setFirstBaseline
import com.veltavo.plus.presentation.models.ContentState
import com.veltavo.plus.presentation.viewmodel.ScopedViewModel
import com.veltavo.plus.presentation.viewmodel.ratings.RatingsContract
import com.veltavo.plus.presentation.viewmodel.ratings.RatingsViewModelBase
import com.veltavo.plus.presentation.viewmodel.ratings.models.PictorialRatingState
import com.veltavo.plus.ui.components.models.ContentRatingModel
import com.veltavo.plus.ui.components.utils.launchInLifecycle
import kotlinx.coroutines.flow.takeWhile
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Implements KoinComponent so the ratings contract can be injected into the view without a
 * constructor parameter.
 */
class ContentRatingView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseBindingView<ContentRatingModel, ContentRatingViewBinding>(context, attributeSet, defStyleAttr),
    KoinComponent {

    override val binding = ContentRatingViewBinding.inflate(inflater, this, true)

    /**
     * This view both feeds this contract (bindScope, bind) and renders its ratings flow.
     */
    private val contentRatingViewModel: RatingsContract by inject()

    /**
     * Both owners stay null until setOwners is called, and while they are null initViewModels
     * returns without doing anything.
     */
    private var viewModelStoreOwner: ViewModelStoreOwner? = null
    private var lifecycleOwner: LifecycleOwner? = null

    private var contentViewModel: ScopedViewModel? = null
    private var ratingsViewModel: RatingsViewModelBase? = null
    /**
     * Keeps the contract's ratings flow to one collector per view, because each extra collector
     * would rebuild the same row again.
     */
    private var needsObserving = true
    /**
     * Goes up on every initViewModels call, and only the collector whose captured value matches it
     * keeps running.
     */
    private var ratingsBindGeneration = 0

    @StyleRes
    private var ratingTextStyle = R.style.AndroidMobileBodySmall

    /**
     * Can be overridden by the styled attribute below, while gridSpacing always keeps its
     * dimension value.
     */
    private var ratingViewWidth = resources.getDimension(R.dimen.rating_view_width)
    private var gridSpacing = resources.getDimension(R.dimen.grid_8)

    init {
        // Attributes are read by position: index 0 is the rating width and index 1 is the text
        // style. recycle releases the TypedArray.
        context.obtainStyledAttributes(attributeSet, com.veltavo.plus.R.styleable.ContentRatingStyle, 0, 0).apply {
            ratingTextStyle = getResourceId(1, R.style.AndroidMobileBodySmall)
            ratingViewWidth = getDimension(0, resources.getDimension(R.dimen.rating_view_width))

            recycle()
        }
    }

    fun bindModel(model: ContentRatingModel) {
        initViewModels(model)

        if (needsObserving) {
            observeContentRatings()
            needsObserving = false
        }
    }

    /**
     * A blank URL, including the empty string getImageUrl returns for non-network images, falls
     * back to the text rating.
     */
    private fun addRating(ratingImageUrl: String, label: String, isFirstItem: Boolean) {
        if (ratingImageUrl.isBlank()) {
            // if there is no image show the text instead
            addTextRating(label, isFirstItem)
        } else {
            // otherwise load the image and show the text on the image exception
            addRatingImage(label, ratingImageUrl, isFirstItem)
        }
    }

    /**
     * A blank label adds nothing at all. The first item uses the layout without leading space.
     */
    private fun addTextRating(label: String, isFirstItem: Boolean) {
        if (label.isNotBlank()) {
            val layout = if (isFirstItem) {
                R.layout.layout_rating_text_no_space
            } else {
                R.layout.layout_rating_text_with_space
            }
            (inflater.inflate(layout, binding.ratingsRoot, false) as TextView).let { ratingTextView ->
                ratingTextView.setFirstBaseline(ratingTextStyle)
                ratingTextView.text = label
                ratingTextView.contentDescription = label
                ratingTextView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                binding.ratingsRoot.addView(ratingTextView)
            }
        }
    }

    /**
     * The image is square, ratingViewWidth on each side. On failure a text view is appended after
     * every view already in the row, not in the image's place; for example, if A fails after B has
     * been added, A's text appears after B.
     */
    private fun addRatingImage(label: String, imageUrl: String, isFirstItem: Boolean) {
        val ratingImageView = AppCompatImageWithAlphaView(context)
        ratingImageView.layoutParams = LinearLayout.LayoutParams(ratingViewWidth.toInt(), ratingViewWidth.toInt()).apply {
            if (!isFirstItem) {
                marginEnd = gridSpacing.toInt()
            }
        }

        // The image view is hidden but stays a child after a failure, so it still counts in
        // hasRatings.
        ratingImageView.loadImage(
            imageUrl,
            onSuccess = {
                ratingImageView.visibility = View.VISIBLE
                ratingImageView.contentDescription = label
            },
            onFailure = {
                addTextRating(label, isFirstItem)
                ratingImageView.visibility = View.GONE
            },
        )
        ratingImageView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        binding.ratingsRoot.addView(ratingImageView)
    }

    /**
     * Callers pass noEndingMargin as isFirstItem for every item, so all items in one row share the
     * same spacing choice.
     */
    private fun observeContentRatings() {
        lifecycleOwner?.launchInLifecycle {
            contentRatingViewModel.ratings.collect { contentState ->
                when (contentState) {
                    is ContentState.ContentLoaded -> {
                        visibility = if (contentState.data.showContentRatingView) View.VISIBLE else View.GONE
                        // Clearing before the rebuild keeps repeated loaded states from piling up
                        // duplicate views.
                        binding.ratingsRoot.removeAllViews()
                        contentState.data.ratingItems.forEach { ratingState ->
                            addRatingModel(ratingState, contentState.data.noEndingMargin)
                        }
                    }
                    else -> {
                        visibility = View.GONE
                        binding.ratingsRoot.removeAllViews()
                    }
                }
            }
        }
    }

    private fun getImageUrl(model: ImageLoaderState): String {
        return when (model) {
            is ImageLoaderState.NetworkImageState -> model.imageUrl
            else -> ""
        }
    }

    /**
     * Rating kinds other than Pictorial and Textual add no view.
     */
    private fun addRatingModel(ratingModel: RatingState, isFirstItemRating: Boolean) {
        when (ratingModel) {
            is RatingState.Pictorial -> addRating(getImageUrl(ratingModel.imageState), ratingModel.label, isFirstItemRating)
            is RatingState.Textual -> addTextRating(ratingModel.label, isFirstItemRating)
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * A fragment that is not added, or is detached, skips the rebinding. Any owner that is neither
     * a fragment nor a ComponentActivity throws.
     */
    private fun initViewModels(model: ContentRatingModel) {
        val lifecycleOwner = lifecycleOwner ?: return
        when (val vmso = viewModelStoreOwner) {
            null -> return
            is Fragment -> {
                if (!vmso.isAdded || vmso.isDetached) {
                    return
                }
                contentViewModel = vmso.viewModel<ScopedViewModel>().value
                ratingsViewModel = vmso.viewModel<RatingsViewModelBase>().value
            }
            is ComponentActivity -> {
                contentViewModel = vmso.viewModel<ScopedViewModel>().value
                ratingsViewModel = vmso.viewModel<RatingsViewModelBase>().value
            }
            else -> throw IllegalArgumentException()
        }

        // The contract is bound to the scope only when the content view model provides one.
        contentViewModel?.viewModelScope?.let { scope -> contentRatingViewModel.bindScope(scope) }

        // The Initial state is ignored, so the contract is bound only once a real ratings state
        // arrives.
        // Only the collector from the latest bind keeps running; earlier ones stop at their next state.
        val generation = ++ratingsBindGeneration
        // The first bind captures 1; a second bind raises the counter to 2. On its next state, the
        // first collector fails the takeWhile check (1 != 2) and its flow completes.
        lifecycleOwner.launchInLifecycle {
            ratingsViewModel?.ratingsState?.takeWhile { generation == ratingsBindGeneration }?.collect { state ->
                when (state) {
                    is PictorialRatingState.Initial -> return@collect
                    else ->
                        contentRatingViewModel.bind(model, state)
                }
            }
        }
    }

    /**
     * Must be called before bindModel, or no view models are resolved and no observation starts.
     */
    fun setOwners(viewModelStoreOwner: ViewModelStoreOwner, lifeCycleOwner: LifecycleOwner) {
        this.viewModelStoreOwner = viewModelStoreOwner
        this.lifecycleOwner = lifeCycleOwner
    }

    fun hasRatings() = binding.ratingsRoot.childCount > 0

    /**
     * Removes only the views; running collectors stay active, and the next loaded state rebuilds
     * the row.
     */
    fun clearRatings() = binding.ratingsRoot.removeAllViews()
}
