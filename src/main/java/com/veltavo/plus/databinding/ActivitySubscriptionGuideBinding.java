/*
 * Wraps the subscription guide screen layout, exposing its positive and negative buttons, title
 * texts, image, progress bar, visibility groups and an embedded error view as fields. Inflation
 * goes through bind, which checks eleven children in a fixed order and wraps the error container
 * in its own nested binding. It constructs the instance only when all eleven are present and
 * otherwise throws for the first missing one.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.atom.AtomButton;
import com.veltavo.plus.ui.components.views.atom.AtomImage;
import com.veltavo.plus.ui.components.views.atom.AtomText;

public final class ActivitySubscriptionGuideBinding implements androidx.viewbinding.ViewBinding {
    public final AtomButton buttonNegative;
    public final AtomButton buttonPositive;
    public final AtomImage dialogImage;
    /**
     * Nested binding for the error container child, created inside bind from the view found there.
     */
    public final ErrorViewBinding emptyPlanErrorContainer;
    /**
     * errorLayout, group and viewGroupOverlay are ConstraintLayout Groups: setting a group's
     * visibility applies to every view it references, so one call shows or hides a whole set.
     */
    public final Group errorLayout;
    public final Group group;
    public final ProgressBar progressBar;
    public final AtomText subTitle;
    public final AtomText title;
    public final Group viewGroupOverlay;
    public final ConstraintLayout rootView;

    /**
     * The image background view is passed in but gets no field; bind still fails if that view is
     * absent.
     */
    public ActivitySubscriptionGuideBinding(final ConstraintLayout rootView, final AtomButton buttonNegative, final AtomButton buttonPositive, final AtomImage dialogImage, final ErrorViewBinding emptyPlanErrorContainer, final Group errorLayout, final Group group, final View view, final ProgressBar progressBar, final AtomText subTitle, final AtomText title, final Group viewGroupOverlay) {
        this.rootView = rootView;
        this.buttonNegative = buttonNegative;
        this.buttonPositive = buttonPositive;
        this.dialogImage = dialogImage;
        this.emptyPlanErrorContainer = emptyPlanErrorContainer;
        this.errorLayout = errorLayout;
        this.group = group;
        this.progressBar = progressBar;
        this.subTitle = subTitle;
        this.title = title;
        this.viewGroupOverlay = viewGroupOverlay;
    }

    /**
     * Follows the same pattern as the other bindings here: id is updated before each lookup, so
     * the throw names the first child found missing, and the lookup order fixes which child is
     * reported.
     */
    public static ActivitySubscriptionGuideBinding bind(final View view) {
        int id = R.id.buttonNegative;
        final AtomButton atomButton = (AtomButton)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.buttonNegative);
        if (atomButton != null) {
            id = R.id.buttonPositive;
            final AtomButton atomButton2 = (AtomButton)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.buttonPositive);
            if (atomButton2 != null) {
                id = R.id.dialogImage;
                final AtomImage atomImage = (AtomImage)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.dialogImage);
                if (atomImage != null) {
                    id = R.id.emptyPlanErrorContainer;
                    final View emptyPlanErrorView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.emptyPlanErrorContainer);
                    if (emptyPlanErrorView != null) {
                        // Built as soon as the container is found, before the error layout and the
                        // later children are checked.
                        final ErrorViewBinding bind = ErrorViewBinding.bind(emptyPlanErrorView);
                        id = R.id.error_layout;
                        final Group group = (Group)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.error_layout);
                        if (group != null) {
                            id = R.id.group;
                            final Group group2 = (Group)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.group);
                            if (group2 != null) {
                                id = R.id.imageBackground;
                                // Looked up as a plain View because only its presence is checked.
                                final View imageBackground = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.imageBackground);
                                if (imageBackground != null) {
                                    id = R.id.progress_bar;
                                    final ProgressBar progressBar = (ProgressBar)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.progress_bar);
                                    if (progressBar != null) {
                                        id = R.id.subTitle;
                                        final AtomText atomText = (AtomText)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.subTitle);
                                        if (atomText != null) {
                                            id = R.id.title;
                                            final AtomText atomText2 = (AtomText)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.title);
                                            if (atomText2 != null) {
                                                id = R.id.viewGroupOverlay;
                                                final Group group3 = (Group)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.viewGroupOverlay);
                                                if (group3 != null) {
                                                    // Arguments must follow the constructor's parameter
                                                    // order. Several share a type (two AtomButtons,
                                                    // three Groups, two AtomTexts), so a swap would
                                                    // still compile but wire the wrong views to the
                                                    // fields.
                                                    return new ActivitySubscriptionGuideBinding((ConstraintLayout)view, atomButton, atomButton2, atomImage, bind, group, group2, imageBackground, progressBar, atomText, atomText2, group3);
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
        // Example: a layout that lacks title but has everything before it leaves id at R.id.title,
        // so the message names that entry.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ActivitySubscriptionGuideBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivitySubscriptionGuideBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // attachToRoot false lets viewGroup supply layout parameters without attaching the view.
        // Attaching happens next, and bind receives the inflated root.
        final View inflate = layoutInflater.inflate(R.layout.activity_subscription_guide, viewGroup, false);
        if (attachToParent) {
            // Requires a non-null viewGroup whenever attachToParent is true.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
