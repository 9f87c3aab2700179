/*
 * Binds the fragment_paywall layout, a ConstraintLayout root holding two plan cards, header and
 * subtitle texts, a free-trial text, two Groups, a progress bar, a click-blocking view and an
 * included error view. bind requires all ten children, checks them in a fixed order and throws for
 * the first missing one. It builds the binding only after all are found. The included error
 * container is wrapped in its own ErrorViewBinding, so callers reach its children through that
 * nested binding. Both inflate overloads end in bind, and getRoot returns the view bind received.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.atom.AtomText;
import com.veltavo.plus.ui.components.views.molecule.PlanDetailCardMolecule;

public final class FragmentPaywallBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final ErrorViewBinding emptyPlanErrorContainer;
    public final PlanDetailCardMolecule firstPricePlan;
    public final AtomText freeTrialInstructionTxt;
    public final Group group;
    public final AtomText planHeaderText;
    public final AtomText planSubTitleText;
    public final Group progressWall;
    public final PlanDetailCardMolecule secondPricePlan;

    /**
     * Assigns references without validation; bind is the path that guarantees each one is
     * non-null.
     */
    public FragmentPaywallBinding(ConstraintLayout rootView, View clickBlocker, ErrorViewBinding emptyPlanErrorContainer, PlanDetailCardMolecule firstPricePlan, AtomText freeTrialInstructionTxt, Group group, AtomText planHeaderText, AtomText planSubTitleText, ProgressBar progressBar, Group progressWall, PlanDetailCardMolecule secondPricePlan) {
        this.root = rootView;
        this.emptyPlanErrorContainer = emptyPlanErrorContainer;
        this.firstPricePlan = firstPricePlan;
        this.freeTrialInstructionTxt = freeTrialInstructionTxt;
        this.group = group;
        this.planHeaderText = planHeaderText;
        this.planSubTitleText = planSubTitleText;
        this.progressWall = progressWall;
        this.secondPricePlan = secondPricePlan;
    }

    public static FragmentPaywallBinding bind(View view) {
        // id tracks the view currently being searched for. For example, if everything through
        // planSubTitleText is found but progress_bar is not, id is R.id.progress_bar and the
        // exception names it.
        int id = R.id.clickBlocker;
        // clickBlocker is taken as a plain View, so no cast can fail here and only its presence is
        // checked.
        View clickBlocker = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.clickBlocker);
        if (clickBlocker != null) {
            id = R.id.emptyPlanErrorContainer;
            View emptyPlanErrorContainerView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.emptyPlanErrorContainer);
            if (emptyPlanErrorContainerView != null) {
                // The raw container is bound through ErrorViewBinding.bind before firstPricePlan
                // is looked up, so the nested binding is built even if a later lookup in this
                // method fails.
                ErrorViewBinding emptyPlanErrorContainer = ErrorViewBinding.bind(emptyPlanErrorContainerView);
                id = R.id.firstPricePlan;
                PlanDetailCardMolecule firstPricePlan = (PlanDetailCardMolecule) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.firstPricePlan);
                if (firstPricePlan != null) {
                    id = R.id.freeTrialInstructionTxt;
                    AtomText freeTrialInstructionTxt = (AtomText) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.freeTrialInstructionTxt);
                    if (freeTrialInstructionTxt != null) {
                        id = R.id.group;
                        Group group = (Group) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.group);
                        if (group != null) {
                            id = R.id.planHeaderText;
                            AtomText planHeaderText = (AtomText) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.planHeaderText);
                            if (planHeaderText != null) {
                                id = R.id.planSubTitleText;
                                AtomText planSubTitleText = (AtomText) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.planSubTitleText);
                                if (planSubTitleText != null) {
                                    // This ID is spelled progress_bar, unlike the camelCase IDs
                                    // around it, so a rename in the layout must keep the two in
                                    // step.
                                    id = R.id.progress_bar;
                                    ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.progress_bar);
                                    if (progressBar != null) {
                                        id = R.id.progressWall;
                                        Group progressWall = (Group) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.progressWall);
                                        if (progressWall != null) {
                                            id = R.id.secondPricePlan;
                                            PlanDetailCardMolecule secondPricePlan = (PlanDetailCardMolecule) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.secondPricePlan);
                                            if (secondPricePlan != null) {
                                                // The root is cast to ConstraintLayout only here,
                                                // after every child has been found.
                                                return new FragmentPaywallBinding((ConstraintLayout) view, clickBlocker, emptyPlanErrorContainer, firstPricePlan, freeTrialInstructionTxt, group, planHeaderText, planSubTitleText, progressBar, progressWall, secondPricePlan);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown for the first null lookup; getResourceName expands id into the resource name
        // shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * With a null parent the view is inflated detached. attachToParent is false, so addView is
     * never reached with a null parent.
     */
    public static FragmentPaywallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPaywallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false gives the root layout params from parent
        // without adding it. It is added below only on request, which needs a non-null parent.
        View view = inflater.inflate(R.layout.fragment_paywall, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
