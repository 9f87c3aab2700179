/*
 * Renders a row of content ratings, where each rating becomes either an inflated text view or a
 * fixed-size image view added to the binding's ratings container. A caller supplies owners through
 * setOwners and then calls bind with a RatingRequest. bind resolves MainViewModel and
 * RatingViewModel from the owner and passes each non-ignored RatingResult, with the request, to
 * ContentRatingViewModel.update. On the first bind only, it also starts collecting
 * ContentRatingViewModel.ratings(), which rebuilds the container on each Loaded state. The view
 * model fields, the results job and the collect flag carry state across repeated bind calls.
 */
package com.veltavo.plus.legacy.contentrating.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.annotation.StyleRes
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlin.coroutines.coroutineContext
import com.veltavo.plus.common.presentation.main.viewmodels.MainViewModel
import com.veltavo.plus.common.ui.AppCompatImageWithAlphaView
import com.veltavo.plus.common.ui.load
import com.veltavo.plus.components.presentation.models.images.ImageModel
import com.veltavo.plus.components.presentation.models.ratings.RatingModel
import com.veltavo.plus.legacy.contentrating.ContentRatingDefaults
import com.veltavo.plus.legacy.contentrating.ContentRatingDimens
import com.veltavo.plus.legacy.contentrating.ContentRatingLayout
import com.veltavo.plus.legacy.contentrating.ContentRatingStyleable
import com.veltavo.plus.legacy.contentrating.databinding.ContentRatingBinding
import com.veltavo.plus.legacy.contentrating.model.RatingRequest
import com.veltavo.plus.legacy.contentrating.model.RatingResult
import com.veltavo.plus.legacy.contentrating.model.RatingsState
import com.veltavo.plus.legacy.contentrating.viewmodel.ContentRatingViewModel
import com.veltavo.plus.legacy.contentrating.viewmodel.RatingViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ContentRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Null until a loadRatings call gets past its owner checks; each such call overwrites it.
     */
    var mainViewModel: MainViewModel? = null
    var ratingViewModel: RatingViewModel? = null
    /**
     * Set through setOwners; loadRatings returns early while either owner is null.
     */
    var viewModelStoreOwner: ViewModelStoreOwner? = null
    var lifecycleOwner: LifecycleOwner? = null

    private val inflater by lazy { LayoutInflater.from(context) }
    /**
     * Inflated during construction with attachToParent true, so the layout is already a child of
     * this FrameLayout before init runs.
     */
    private val binding = ContentRatingBinding.inflate(inflater, this, true)
    private val contentRatingViewModelLazy by inject<ContentRatingViewModel>()
    private val contentRatingViewModel: ContentRatingViewModel
        get() = contentRatingViewModelLazy

    // Ratings are collected only once, on the first bind.
    private var collectPending = true
    /**
     * Holds the Job recorded by the latest results block so the next loadRatings can cancel it
     * before replacing it.
     */
    private var resultsJob: Job? = null
    @StyleRes
    private var styleRes: Int = ContentRatingDefaults.STYLE_RES

    /**
     * Default values come from dimension resources; the attributes read in init can override
     * iconSize but not iconMargin.
     */
    private var iconSize: Float = resources.getDimension(ContentRatingDimens.ICON_SIZE)
    private var iconMargin: Float = resources.getDimension(ContentRatingDimens.ICON_MARGIN)

    init {
        // Each attribute falls back to the value already held when it is absent from the XML, and
        // recycle releases the typed array once both are read.
        context.obtainStyledAttributes(
            attrs, ContentRatingStyleable.ATTRS, 0, 0
        ).apply {
            styleRes = getResourceId(ContentRatingStyleable.STYLE, styleRes)

            iconSize = getDimension(
                ContentRatingStyleable.ICON_SIZE,
                resources.getDimension(ContentRatingDimens.ICON_SIZE)
            )
            recycle()
        }
    }

    /**
     * A blank URL, such as the empty string getImageUrl returns for a non-Url image, sends the
     * rating to the text path instead.
     */
    private fun addRatingItem(url: String, text: String, isPDP: Boolean) {
        if (url.isBlank()) {
            addTextRating(text, isPDP)
        } else {
            addImageRating(text, url, isPDP)
        }
    }

    private fun addTextRating(text: String, isPdp: Boolean) {
        // Blank text adds nothing, so a rating with neither a URL nor text leaves no child.
        if (text.isNotBlank()) {
            val textView = inflater
                .inflate(
                    if (isPdp) ContentRatingLayout.TEXT_LARGE else ContentRatingLayout.TEXT_SMALL,
                    binding.ratingsContainer,
                    false
                ) as TextView

            TextViewCompat.setTextAppearance(textView, styleRes)

            textView.text = text

            // The text view itself is hidden from accessibility and the container announces the
            // text instead; with several text ratings, the container's description holds only the
            // last text added.
            textView.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO

            binding.ratingsContainer.addView(textView)
            binding.ratingsContainer.contentDescription = text
            binding.ratingsContainer.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    private fun addImageRating(text: String, url: String, isPDP: Boolean) {
        val context = context
        val imageView = AppCompatImageWithAlphaView(context).apply {
            val lp = LinearLayout.LayoutParams(
                iconSize.toInt(),
                iconSize.toInt()
            )

            // Only small layouts get the end margin between icons; PDP layouts place icons without
            // it.
            if (!isPDP) {
                lp.marginEnd = iconMargin.toInt()
            }

            layoutParams = lp
        }

        // Falls back to the text rating when the image cannot be loaded.
        imageView.load(
            imageUrl = url,
            onFailListener = {
                addTextRating(text, isPDP)
                imageView.visibility = GONE
            },
            onSuccessListener = {
                imageView.visibility = VISIBLE
                imageView.contentDescription = text
            }
        )

        // Marked important for accessibility before loading finishes, but its description is set
        // only in the success callback.
        imageView.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES

        // Added whatever the load outcome; after a failure it stays in the container as GONE, and
        // the fallback text view is appended at the end.
        binding.ratingsContainer.addView(imageView)
    }

    /**
     * Only ImageModel.Url yields a URL; any other subtype, or null, gives an empty string.
     */
    private fun getImageUrl(image: ImageModel?): String =
        when (image) {
            is ImageModel.Url -> {
                image.url
            }
            else -> ""
        }

    /**
     * isLarge is passed on as the PDP flag, which picks the larger text layout and drops the icon
     * margin.
     */
    private fun addRatingModel(rating: RatingModel, isLarge: Boolean) {
        when (rating) {
            is RatingModel.ImageRating -> addRatingItem(getImageUrl(rating.image), rating.text, isLarge)
            is RatingModel.TextRating -> addTextRating(rating.text, isLarge)
        }
    }

    private fun loadRatings(ratingRequest: RatingRequest) {
        val owner = (viewModelStoreOwner ?: return)
        val lifeCycleOwner = lifecycleOwner ?: return

        // A fragment that is not yet added, or is already detached, is skipped, so view models are
        // never requested from it in those states.
        if (owner is Fragment && !owner.isAdded) {
            return
        }

        if (owner is Fragment && owner.isDetached) {
            return
        }

        // The viewModel lookup is typed per owner kind, so any owner that is neither a
        // ComponentActivity nor a Fragment throws IllegalArgumentException. Reading value resolves
        // the lazy at once.
        mainViewModel = when (owner) {
            is ComponentActivity -> {
                owner.viewModel<MainViewModel>()
            }
            is Fragment -> {
                owner.viewModel<MainViewModel>()
            }
            else -> {
                throw IllegalArgumentException()
            }
        }.value

        ratingViewModel = when (owner) {
            is ComponentActivity -> {
                owner.viewModel<RatingViewModel>()
            }
            is Fragment -> {
                owner.viewModel<RatingViewModel>()
            }
            else -> {
                throw IllegalArgumentException()
            }
        }.value

        // When scope() returns null the attach is skipped, but results collection below still
        // proceeds.
        mainViewModel?.scope()?.let { scope ->
            contentRatingViewModel.attach(scope)
        }

        lifeCycleOwner.lifecycleScope.e {
            // Cancels the Job recorded by the previous bind and stores this block's own, so an
            // earlier results collector is cancelled once a later bind reaches this point.
            resultsJob?.cancel()
            resultsJob = coroutineContext[Job]
            // If ratingViewModel is null, the block ends without collecting anything.
            val ratingFlow = ratingViewModel?.results() ?: return@e
            ratingFlow.collect {
                // Ignored results are dropped; every other result goes to update along with the
                // request captured by this bind.
                if (it is RatingResult.Ignored) {
                    return@collect
                }

                contentRatingViewModel.update(ratingRequest, it)
            }
        }
    }

    fun bind(model: RatingRequest) {
        loadRatings(model)
        // bind can run many times and each call resolves the view models and replaces the results
        // collector, but the ratings collector starts only on the first bind. setOwners must be
        // called before that first bind. Otherwise startCollecting returns early, the flag is
        // still cleared, and ratings are never rendered.
        if (collectPending) {
            startCollecting()
            collectPending = false
        }
    }

    private fun startCollecting() {
        val lifeCycleOwner = lifecycleOwner ?: return
        // Unlike the results block, no Job is kept for this collector, so nothing in this view
        // cancels it.
        lifeCycleOwner.lifecycleScope.e {
            contentRatingViewModel.ratings()
                .collect { state ->
                    if (state is RatingsState.Loaded) {
                        val data = state.data
                        // Visibility follows data.isVisible, yet the container is still rebuilt
                        // when that flag is false.
                        this@ContentRatingView.isVisible = data.isVisible

                        // Clearing first keeps each Loaded state from adding to the last one's
                        // views; for example, two Loaded states with three text ratings each leave
                        // three children, not six.
                        binding.ratingsContainer.removeAllViews()
                        data.ratings.forEach { rating ->
                            addRatingModel(rating, data.isLarge)
                        }
                    } else {
                        this@ContentRatingView.isVisible = false
                        binding.ratingsContainer.removeAllViews()
                    }
                }
        }
    }

    /**
     * Only stores the owners; nothing loads until bind is called.
     */
    fun setOwners(viewModelStoreOwner: ViewModelStoreOwner, lifeCycleOwner: LifecycleOwner) {
        this.viewModelStoreOwner = viewModelStoreOwner
        this.lifecycleOwner = lifeCycleOwner
    }

    fun hasRatings(): Boolean {
        // Counts every child, including image views left as GONE after a failed load.
        return (binding.ratingsContainer.childCount > 0)
    }

    fun clearRatings() {
        // Neither collector is stopped here, so the next Loaded state refills the container.
        binding.ratingsContainer.removeAllViews()
    }
}
