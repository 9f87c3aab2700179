/*
 * Binds the price plan screen, whose root is a RelativeLayout, to final fields for a continue
 * button, two PricePlanButton choices, a click blocker, a free trial disclaimer, a progress bar, a
 * radio group and a seven day trial text. bind requires twelve child ids, checked one after
 * another, and throws a NullPointerException naming the first one it cannot find. inflate builds
 * R.layout.fragment_price_plan, optionally attaches it to the given parent and hands the result to
 * bind. getRoot returns the root that bind cast from the view it received.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.presentation.views.PricePlanButton;

public final class FragmentPricePlanBinding implements ViewBinding {
    public final AppCompatButton continueButton;
    /**
     * Typed as a plain View, so bind applies no cast to it and accepts whatever view carries
     * R.id.clickBlocker.
     */
    public final View clickBlocker;
    /**
     * Set from the view under R.id.button_first_price_plan; secondPricePlanButton comes from
     * R.id.button_second_price_plan.
     */
    public final PricePlanButton firstPricePlanButton;
    public final TextView freeTrialDisclaimer;
    public final PricePlanButton secondPricePlanButton;
    public final TextView sevenDayTrial;
    public final RelativeLayout rootView;
    public final ProgressBar progressBar;
    public final RadioGroup radioGroup;

    /**
     * Arguments arrive in bind's lookup order after the root, so textView is the choose_your_plan
     * view and textView2, the one kept as freeTrialDisclaimer, is the view under
     * R.id.freeTrialDisclaimer.
     */
    public FragmentPricePlanBinding(RelativeLayout relativeLayout, AppCompatButton appCompatButton, PricePlanButton pricePlanButton, PricePlanButton pricePlanButton2, TextView textView, View view, TextView textView2, ImageView imageView, Toolbar toolbar, ProgressBar progressBar, RadioGroup radioGroup, TextView textView3, FrameLayout frameLayout) {
        this.rootView = relativeLayout;
        this.continueButton = appCompatButton;
        this.firstPricePlanButton = pricePlanButton;
        this.secondPricePlanButton = pricePlanButton2;
        this.clickBlocker = view;
        this.freeTrialDisclaimer = textView2;
        this.progressBar = progressBar;
        this.radioGroup = radioGroup;
        this.sevenDayTrial = textView3;
    }

    public static FragmentPricePlanBinding bind(View view) {
        // i is updated before every lookup so that it names the id that was being sought when a
        // check fails; e.g. a missing radioGroup leaves i equal to R.id.radioGroup at the throw.
        int i = R.id.buttonContinue;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.buttonContinue);
        if (appCompatButton != null) {
            i = R.id.button_first_price_plan;
            PricePlanButton pricePlanButton = (PricePlanButton) ViewBindings.findChildViewById(view, R.id.button_first_price_plan);
            if (pricePlanButton != null) {
                i = R.id.button_second_price_plan;
                PricePlanButton pricePlanButton2 = (PricePlanButton) ViewBindings.findChildViewById(view, R.id.button_second_price_plan);
                if (pricePlanButton2 != null) {
                    i = R.id.choose_your_plan;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.choose_your_plan);
                    if (textView != null) {
                        i = R.id.clickBlocker;
                        View clickBlockerView = ViewBindings.findChildViewById(view, R.id.clickBlocker);
                        if (clickBlockerView != null) {
                            i = R.id.freeTrialDisclaimer;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.freeTrialDisclaimer);
                            if (textView2 != null) {
                                i = R.id.networkLogo;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.networkLogo);
                                if (imageView != null) {
                                    i = R.id.pricePlanToolbar;
                                    // pricePlanToolbar is the appcompat Toolbar; the later
                                    // R.id.toolbar is a separate FrameLayout, and both must be
                                    // present.
                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.pricePlanToolbar);
                                    if (toolbar != null) {
                                        i = R.id.progress_bar;
                                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_bar);
                                        if (progressBar != null) {
                                            i = R.id.radioGroup;
                                            RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, R.id.radioGroup);
                                            if (radioGroup != null) {
                                                i = R.id.seven_day_trial;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.seven_day_trial);
                                                if (textView3 != null) {
                                                    i = R.id.toolbar;
                                                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.toolbar);
                                                    if (frameLayout != null) {
                                                        // The root is cast to RelativeLayout only here,
                                                        // after all twelve children are found, so a root of
                                                        // another type throws ClassCastException.
                                                        return new FragmentPricePlanBinding((RelativeLayout) view, appCompatButton, pricePlanButton, pricePlanButton2, textView, clickBlockerView, textView2, imageView, toolbar, progressBar, radioGroup, textView3, frameLayout);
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
            }
        }
        // Reached when any lookup returns null; getResourceName turns i into the readable id name
        // placed in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentPricePlanBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so viewGroup only supplies layout parameters; addView attaches the
        // view when z is true, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.fragment_price_plan, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Narrows ViewBinding's View return type to RelativeLayout, so callers need no cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
