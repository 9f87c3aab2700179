/*
 * Binds a plan selection card whose root is a CardView containing a ConstraintLayout with detail,
 * header and price texts. inflate creates the card under the parent and passes it to bind, which
 * resolves the four children by ID and throws naming the first one that is absent.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.atom.AtomText;

public final class PlanPickerCardBinding implements ViewBinding {
    public final ConstraintLayout layoutPlanCard;
    public final CardView planCard;
    public final CardView rootView;
    public final AtomText textPlanDetail;
    public final AtomText textPlanDetailHeader;
    public final AtomText textPlanPrice;

    /**
     * bind passes the root card as both cardView and cardView2, so rootView and planCard are the
     * same object.
     */
    public PlanPickerCardBinding(CardView cardView, CardView cardView2, ConstraintLayout constraintLayout, AtomText atomText, AtomText atomText2, AtomText atomText3) {
        this.rootView = cardView;
        this.planCard = cardView2;
        this.layoutPlanCard = constraintLayout;
        this.textPlanDetail = atomText;
        this.textPlanDetailHeader = atomText2;
        this.textPlanPrice = atomText3;
    }

    public static PlanPickerCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.layout_plan_picker_card, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static PlanPickerCardBinding bind(View view) {
        // The root is cast before any lookup, so a root that is not a CardView throws
        // ClassCastException at once, without reaching the missing-view message.
        CardView cardView = (CardView) view;
        // id tracks the lookup in progress: layoutPlanCard, textPlanDetail, textPlanDetailHeader,
        // textPlanPrice in that order; if only the header is missing, the message names
        // textPlanDetailHeader.
        int id = R.id.layoutPlanCard;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layoutPlanCard);
        if (constraintLayout != null) {
            id = R.id.textPlanDetail;
            AtomText atomText = (AtomText) ViewBindings.findChildViewById(view, R.id.textPlanDetail);
            if (atomText != null) {
                id = R.id.textPlanDetailHeader;
                AtomText atomText2 = (AtomText) ViewBindings.findChildViewById(view, R.id.textPlanDetailHeader);
                if (atomText2 != null) {
                    id = R.id.textPlanPrice;
                    AtomText atomText3 = (AtomText) ViewBindings.findChildViewById(view, R.id.textPlanPrice);
                    if (atomText3 != null) {
                        return new PlanPickerCardBinding(cardView, cardView, constraintLayout, atomText, atomText2, atomText3);
                    }
                }
            }
        }
        // getResourceName maps the stored ID to its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public CardView getRoot() {
        return this.rootView;
    }
}
