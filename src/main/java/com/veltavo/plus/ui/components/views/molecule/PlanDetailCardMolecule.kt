/*
 * Price plan card that shows a plan's name, description and a price string chosen by billing
 * period. A scale animation and a background swap mark focus. bindData fills the texts and then
 * installs the focus handling. The caller attaches the click action separately through
 * setPricePlanClickListener.
 */
package com.veltavo.plus.ui.components.views.molecule

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.databinding.PlanPickerCardBinding
import com.veltavo.plus.presentation.models.PricePlanSummary
import com.veltavo.plus.ui.components.models.TextAtomModel
import com.veltavo.plus.ui.components.utils.animateScale

class PlanDetailCardMolecule @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseMolecule<PricePlanSummary>(context, attrs, defStyleAttr) {

    private lateinit var binding: PlanPickerCardBinding

    fun bindData(data: PricePlanSummary) {
        with(binding) {
            textPlanDetailHeader.bindData(
                model = TextAtomModel(data.name)
            )

            textPlanDetail.bindData(
                model = TextAtomModel(data.description)
            )

            textPlanPrice.bindData(
                model = TextAtomModel(formatPrice(data))
            )
        }

        // Runs on every bind, so the card's look matches its current focus even when it is rebound
        // while focused.
        setupFocusListener()
    }

    /**
     * Click is set on planCard, the same view that drives the focus styling.
     */
    fun setPricePlanClickListener(onPricePlanClicked: () -> Unit) {
        binding.planCard.setOnClickListener {
            onPricePlanClicked()
        }
    }

    /**
     * The when covers both periods with no else, so a new period value will not compile until it
     * gets a string. For example, a monthly plan passes its price as the format argument to
     * price_plan_monthly_tv.
     */
    private fun formatPrice(summary: PricePlanSummary): String {
        return when (summary.period) {
            PricePlanSummary.PricePlanPeriod.PricePlanMonthly -> context.getString(
                R.string.price_plan_monthly_tv,
                summary.price
            )

            PricePlanSummary.PricePlanPeriod.PricePlanYearly -> context.getString(
                R.string.price_plan_yearly_tv,
                summary.price
            )
        }
    }

    /**
     * Scales whichever view gained or lost focus, but always swaps the background on
     * layoutPlanCard.
     */
    private fun updateCardFocus(view: View, hasFocus: Boolean) {
        view.animateScale(hasFocus)
        binding.layoutPlanCard.background =
            ContextCompat.getDrawable(
                context,
                if (hasFocus) R.drawable.bg_card_selected else R.drawable.bg_card_unselected
            )
    }

    private fun setupFocusListener() {
        // Applies the current focus state right away, because the listener only reacts to later
        // changes.
        updateCardFocus(binding.planCard, binding.planCard.hasFocus())
        binding.planCard.setOnFocusChangeListener { view, hasFocus ->
            updateCardFocus(view, hasFocus)
        }
    }

    override fun getBindingView(): View {
        val inflater = LayoutInflater.from(context)
        binding = PlanPickerCardBinding.inflate(inflater, this, false)
        return binding.root
    }
}
