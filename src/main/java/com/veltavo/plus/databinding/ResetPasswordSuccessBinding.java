/*
 * Holds typed references to the reset-password success screen: a LinearLayout root with text views
 * and an included toolbar. inflate loads fragment_reset_password_success and passes it to bind,
 * which checks six children in order and binds the toolbar child through OnboardingToolbarBinding
 * before the last check. The holder exposes the toolbar as a nested binding rather than as a raw
 * view.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;

public final class ResetPasswordSuccessBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView description;
    public final TextView privacyPolicy;
    public final OnboardingToolbarBinding toolbar;
    public final TextView visitorsAgreement;

    /**
     * Keeps the root, description, privacy policy, visitors agreement and toolbar; the divider and
     * the title view are accepted but not stored.
     */
    public ResetPasswordSuccessBinding(LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, AppCompatTextView appCompatTextView, OnboardingToolbarBinding onboardingToolbarBinding, TextView textView4) {
        this.root = linearLayout;
        this.toolbar = onboardingToolbarBinding;
        this.description = textView;
        this.privacyPolicy = textView3;
        this.visitorsAgreement = textView4;
    }

    /**
     * Every lookup sets id beforehand, so the thrown message names the first child that is absent.
     * For example, with description and divider present but privacyPolicy missing, it reports
     * privacyPolicy. The divider must be a TextView and the title an AppCompatTextView, or the
     * cast fails.
     */
    public static ResetPasswordSuccessBinding bind(View view) {
        int id = R.id.description;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.divider;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = R.id.privacyPolicy;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView3 != null) {
                    id = com.veltavo.discoveryplus.androidtv.R.id.title;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (appCompatTextView != null) {
                        id = R.id.toolbar;
                        View toolbarView = ViewBindings.findChildViewById(view, id);
                        if (toolbarView != null) {
                            // The found toolbar view is handed to OnboardingToolbarBinding.bind,
                            // and the toolbar field stores the resulting binding.
                            OnboardingToolbarBinding bind = OnboardingToolbarBinding.bind(toolbarView);
                            id = R.id.visitorsAgreement;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView4 != null) {
                                return new ResetPasswordSuccessBinding((LinearLayout) view, textView, textView2, textView3, appCompatTextView, bind, textView4);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ResetPasswordSuccessBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated against the parent without attaching, then added by hand only when
        // attachToParent is true, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.fragment_reset_password_success, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
