/*
 * A ConstraintLayout that shows text cut to a collapsed line count, with a button that switches
 * between the collapsed and expanded limits. Construction inflates the binding, reads the limits
 * and the button's visibility from styled attributes, and starts collapsed. Each click flips the
 * state through collapse or expand, then reports through a lazily resolved AnalyticsViewModel.
 * updateExpandButtonVisibility decides after the next layout pass whether the button is needed,
 * and it runs again on every configuration change.
 */
package com.veltavo.plus.ui

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.analytics.models.payloadTypes.ElementType2
import com.veltavo.plus.databinding.ExpandableTextViewBinding
import com.veltavo.plus.presentation.viewmodel.AnalyticsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

public class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {
    private companion object { }

    /**
     * Starts false to match init, which applies maxLinesCollapsed; only collapse and expand change
     * it, and the click listener reads it to choose between them.
     */
    private var isExpanded: Boolean = false

    /**
     * The view model is resolved once, on first use after the view is attached. The owner must be a
     * ComponentActivity or a Fragment; anything else throws, and a missing owner fails the
     * non-null assertion.
     */
    private val trackedViewModel: AnalyticsViewModel by lazy {
        when (val owner = this.findViewTreeViewModelStoreOwner()!!) {
            is ComponentActivity -> owner.viewModel<AnalyticsViewModel>().value
            is Fragment -> owner.viewModel<AnalyticsViewModel>().value
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Declared before the init block because initializers run in declaration order, so the views
     * are inflated before init uses them.
     */
    private val binding: ExpandableTextViewBinding = ExpandableTextViewBinding.inflateInto(LayoutInflater.from(context), this)

    /**
     * Set once in init from the attribute at index 1, with 2 as the fallback; nothing else assigns
     * it.
     */
    public var maxLinesCollapsed: Int = 2
        private set

    /**
     * Int.MAX_VALUE lets expand show every line; init may replace it from the attribute at index
     * 2.
     */
    public var maxLinesExpanded: Int = Int.MAX_VALUE
        private set

    private var showExpandButton: Boolean = true

    public var expandableText: String
        get() = binding.expandableTextView.text.toString()
        set(value) {
            binding.expandableTextView.text = value
        }

    init {
        // The indices read below are positions in this styleable array, so they depend on its
        // attribute order.
        var attributes = context.obtainStyledAttributes(attrs, com.veltavo.plus.R.styleable.ExpandableTextView)

        this.maxLinesCollapsed = attributes.getInteger(1, 2)

        this.maxLinesExpanded = attributes.getInteger(2, Int.MAX_VALUE)

        this.showExpandButton = attributes.getBoolean(0, true)

        binding.expandableTextView.setMaxLines(this.maxLinesCollapsed)

        // 8 and 0 are View.GONE and View.VISIBLE, so the button is hidden only when the attribute
        // at index 0 is false.
        binding.expandButton.setVisibility(if (!showExpandButton) 8 else 0)

        attributes.recycle()

        // The event is sent after the toggle, so linkText holds the label that collapse or expand
        // just set, such as less_text after expanding.
        binding.expandButton.setOnClickListener {
            if (isExpanded) {
                collapse()
                trackedViewModel.triggerClickEvent(ElementType2.MORE.value, locationPosition = 0, linkText = binding.expandButton.getText().toString())
            }
            else {
                expand()
                trackedViewModel.triggerClickEvent(ElementType2.LESS.value, locationPosition = 0, linkText = binding.expandButton.getText().toString())
            }
        }
    }

    /**
     * Sets the style of the descriptive text.
     * @param[textStyle] The style to apply.
     */
    public fun setDescriptionTextStyle(textStyle: Int)
    {
        TextViewCompat.setTextAppearance(binding.expandableTextView, textStyle)
    }

    /**
     * Sets the style for the expand/contract text.
     * @param[textStyle] The style to apply.
     */
    public fun setExpandOptionTextStyle(textStyle: Int)
    {
        TextViewCompat.setTextAppearance(binding.expandButton, textStyle)
    }

    /**
     * Determines the visibility of the [binding.expandButton] view.
     *
     * The button is shown when the text is ellipsized on its last line or spans more than
     * 2 lines, otherwise it is hidden. The layout listener removes itself after one layout pass.
     */
    public fun updateExpandButtonVisibility()
    {
        binding.expandableTextView.setVisibility(View.VISIBLE)

        binding.expandableTextView.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout()
            {
                val layout = this@ExpandableTextView.binding.expandableTextView.getLayout()
                // A null layout means the text view is not laid out yet; the button keeps its
                // visibility, and the listener still removes itself.
                if (layout != null) {
                    val lineCount = layout.getLineCount()
                    // && binds tighter than ||, and the lineCount > 0 check keeps -1 from reaching
                    // getEllipsisCount. For example, 2 lines with no ellipsis give 8 (hidden), 2
                    // lines ending in an ellipsis give 0 (shown), and 3 lines give 0.
                    val visibility = if (lineCount > 0 && layout.getEllipsisCount(lineCount - 1) > 0 || lineCount > 2)
                        0
                    else
                        8
                    this@ExpandableTextView.binding.expandButton.setVisibility(visibility)
                }
                this@ExpandableTextView.binding.expandableTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this)
            }
        })
    }

    public fun collapse()
    {
        this.isExpanded = false

        // Reapplies the collapsed limit read in init, and the label returns to more_text, which
        // expand replaces with less_text.
        binding.expandableTextView.setMaxLines(maxLinesCollapsed)

        binding.expandButton.setText(context.getString(R.string.more_text))
    }

    public fun expand()
     {
        isExpanded = true
        binding.expandableTextView.maxLines = maxLinesExpanded

        binding.expandButton.text = context.getString(R.string.less_text)
    }

    public override fun onConfigurationChanged(newConfig: Configuration?)
    {
        super.onConfigurationChanged(newConfig)
        // A configuration change can alter the width and so the line count, so the button's
        // visibility is recomputed after the next layout.
        updateExpandButtonVisibility()
    }
}
