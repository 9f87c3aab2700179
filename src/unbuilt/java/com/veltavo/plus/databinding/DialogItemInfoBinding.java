/*
 * Connects the dialog_item_info layout to code. The layout mixes ordinary Android views, custom
 * views and a ComposeView under a ConstraintLayout root. bind resolves children by ID in one fixed
 * order and throws NullPointerException naming the first checked ID that is absent. inflate
 * creates the layout, optionally attaches it, and delegates to bind. The constructor receives
 * every resolved view and keeps the ones exposed as public fields, and getRoot returns the root.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.common.ui.AppCompatImageWithAlphaView;
import com.veltavo.plus.ui.components.views.ContentRatingView;
import com.veltavo.plus.ui.components.views.MyListButton;
import com.google.android.material.button.MaterialButton;

public final class DialogItemInfoBinding implements ViewBinding {
    @NonNull
    public final MaterialButton callToActionButton;
    @NonNull
    public final ImageView close;
    /**
     * A ComposeView hosts Jetpack Compose UI inside this view hierarchy. This binding only finds
     * it, and Compose content is supplied through ComposeView.setContent.
     */
    @NonNull
    public final ComposeView composeContent;
    @NonNull
    public final ContentRatingView contentRating;
    @NonNull
    public final TextView description;
    @NonNull
    public final MyListButton myListButton;
    @NonNull
    public final AppCompatImageWithAlphaView networkIcon;
    @NonNull
    public final Button secondaryActionButton;
    @NonNull
    public final TextView seriesTitle;
    @NonNull
    public final TextView subTitle;
    @NonNull
    public final TextView title;
    @NonNull

    public final ConstraintLayout rootView;

    /**
     * Fails with NullPointerException at the first checked ID that is missing, in lookup order. A
     * root that is not a ConstraintLayout fails with ClassCastException only after every lookup
     * has succeeded.
     */
    @NonNull
    public static DialogItemInfoBinding bind(@NonNull View view) {
        // i is set before each checked lookup so the throw names the failing ID. For example, if
        // callToActionButton is found but composeContent is not, the message names composeContent
        // and nothing after it is searched.
        int i = R.id.callToActionButton;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.callToActionButton);
        if (materialButton != null) {
            // close and drag are looked up without a null check
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.close);
            i = R.id.composeContent;
            ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, R.id.composeContent);
            if (composeView != null) {
                i = R.id.contentRating;
                ContentRatingView contentRatingView = (ContentRatingView) ViewBindings.findChildViewById(view, R.id.contentRating);
                if (contentRatingView != null) {
                    i = R.id.description;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.description);
                    if (textView != null) {
                        View dragView = ViewBindings.findChildViewById(view, R.id.drag);
                        // The end, start and top Guidelines are only for positioning, but each
                        // must be present for bind to reach the constructor.
                        i = R.id.endGuideline;
                        Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, R.id.endGuideline);
                        if (guideline2 != null) {
                            i = R.id.myListButton;
                            MyListButton myListButton = (MyListButton) ViewBindings.findChildViewById(view, R.id.myListButton);
                            if (myListButton != null) {
                                i = R.id.networkIcon;
                                AppCompatImageWithAlphaView appCompatImageWithAlphaView = (AppCompatImageWithAlphaView) ViewBindings.findChildViewById(view, R.id.networkIcon);
                                if (appCompatImageWithAlphaView != null) {
                                    i = R.id.secondaryActionButton;
                                    Button button = (Button) ViewBindings.findChildViewById(view, R.id.secondaryActionButton);
                                    if (button != null) {
                                        i = R.id.seriesTitle;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.seriesTitle);
                                        if (textView2 != null) {
                                            i = R.id.startGuideline;
                                            Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(view, R.id.startGuideline);
                                            if (guideline3 != null) {
                                                i = R.id.subTitle;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.subTitle);
                                                if (textView3 != null) {
                                                    // This is the same R class imported at the top,
                                                    // written in full, so it resolves to the same ID as
                                                    // R.id.title.
                                                    i = com.veltavo.discoveryplus.androidtv.R.id.title;
                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, com.veltavo.discoveryplus.androidtv.R.id.title);
                                                    if (textView4 != null) {
                                                        i = R.id.topGuideline;
                                                        Guideline guideline4 = (Guideline) ViewBindings.findChildViewById(view, R.id.topGuideline);
                                                        if (guideline4 != null) {
                                                            // Runs only after every checked lookup succeeded.
                                                            // The root cast comes here, after all the lookups.
                                                            return new DialogItemInfoBinding((ConstraintLayout) view, materialButton, imageView, composeView, contentRatingView, textView, dragView, guideline2, myListButton, appCompatImageWithAlphaView, button, textView2, guideline3, textView3, textView4, guideline4);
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
        }
        // getResourceName turns the integer ID held in i into its full resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogItemInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params. The view is added below
        // when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_item_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Called by bind with every view already found. It performs no lookups or checks of its own,
     * so callers building it directly must pass the right instances.
     */
    public DialogItemInfoBinding(@NonNull ConstraintLayout rootView2, @NonNull MaterialButton callToActionButton2, @NonNull ImageView close2, @NonNull ComposeView composeContent2, @NonNull ContentRatingView contentRating2, @NonNull TextView description2, @NonNull View drag, @NonNull Guideline endGuideline, @NonNull MyListButton myListButton2, @NonNull AppCompatImageWithAlphaView networkIcon2, @NonNull Button secondaryActionButton2, @NonNull TextView seriesTitle2, @NonNull Guideline startGuideline, @NonNull TextView subTitle2, @NonNull TextView title2, @NonNull Guideline topGuideline) {
        this.rootView = rootView2;
        this.callToActionButton = callToActionButton2;
        this.close = close2;
        this.composeContent = composeContent2;
        this.contentRating = contentRating2;
        this.description = description2;
        this.myListButton = myListButton2;
        this.networkIcon = networkIcon2;
        this.secondaryActionButton = secondaryActionButton2;
        this.seriesTitle = seriesTitle2;
        this.subTitle = subTitle2;
        this.title = title2;
    }
}
