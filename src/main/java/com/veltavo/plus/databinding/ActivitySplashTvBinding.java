/*
 * Wraps the TV splash screen layout so callers reach its status text, progress bar, sign-in,
 * update and error controls through typed fields instead of repeated lookups. A binding is
 * obtained by inflating the layout, which then goes through bind, or by calling bind on a view
 * that already holds that layout. Bind looks up fourteen children in a fixed order and binds the
 * debug options child through its own nested binding. It builds the instance only when every child
 * is found; the first absent child aborts with an exception naming it.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.splash.options.api.databinding.SplashOptionsBinding;
import com.veltavo.plus.ui.components.views.atom.AtomButton;
import com.veltavo.plus.ui.components.views.atom.AtomText;

public final class ActivitySplashTvBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Nested binding over the debug options child, so its inner views are reached through this
     * object rather than by a second lookup.
     */
    public final SplashOptionsBinding debugOptions;
    public final AtomButton errorButton;
    public final TextView errorSubText;
    public final TextView errorText;
    public final TextView errorTextHeader;
    public final Group helpUrlGroup;
    public final ProgressBar progressBar;
    public final AtomButton signIn;
    public final TextView statusText;
    public final AtomText txtErrorCode;
    public final AtomButton updateButton;
    /**
     * Top view of the layout and the value getRoot returns; bind casts the bound view to
     * ConstraintLayout, so the layout's root must be one.
     */
    public final ConstraintLayout rootView;

    /**
     * Receives every view bind found, in lookup order, but keeps only those that have a field
     * here. Bind still requires the others, such as the network icon and both help texts, to be
     * present. The constructor itself checks nothing, so callers normally go through bind.
     */
    public ActivitySplashTvBinding(final ConstraintLayout rootView, final SplashOptionsBinding debugOptions, final AtomButton errorButton, final TextView errorSubText, final TextView errorText, final TextView errorTextHeader, final Group helpUrlGroup, final AtomText atomText, final ProgressBar progressBar, final AtomButton signIn, final ImageView imageView, final TextView statusText, final AtomText txtErrorCode, final AtomText atomText2, final AtomButton updateButton) {
        this.rootView = rootView;
        this.debugOptions = debugOptions;
        this.errorButton = errorButton;
        this.errorSubText = errorSubText;
        this.errorText = errorText;
        this.errorTextHeader = errorTextHeader;
        this.helpUrlGroup = helpUrlGroup;
        this.progressBar = progressBar;
        this.signIn = signIn;
        this.statusText = statusText;
        this.txtErrorCode = txtErrorCode;
        this.updateButton = updateButton;
    }

    /**
     * Expects the root of the splash layout. Each step records the ID it is about to look up in id
     * and then searches the root's children for it. When a lookup returns null, control drops to
     * the throw with id still naming that view, so the nesting order decides which view is
     * reported when several are absent.
     */
    public static ActivitySplashTvBinding bind(final View view) {
        int id = R.id.debugOptions;
        final View debugOptionsView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.debugOptions);
        if (debugOptionsView != null) {
            // Bound right after the options child is found, so any error raised while binding it
            // surfaces before the later siblings are checked.
            final SplashOptionsBinding bind = SplashOptionsBinding.bind(debugOptionsView);
            id = R.id.error_button;
            // The casts assume the layout gives each ID the matching widget type; a different type
            // raises ClassCastException instead of the missing-view error.
            final AtomButton atomButton = (AtomButton)androidx.viewbinding.ViewBindings.findChildViewById(view, com.veltavo.discoveryplus.androidtv.R.id.error_button);
            if (atomButton != null) {
                id = com.veltavo.discoveryplus.androidtv.R.id.error_sub_text;
                final TextView textView = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, com.veltavo.discoveryplus.androidtv.R.id.error_sub_text);
                if (textView != null) {
                    id = com.veltavo.discoveryplus.androidtv.R.id.error_text;
                    final TextView textView2 = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, com.veltavo.discoveryplus.androidtv.R.id.error_text);
                    if (textView2 != null) {
                        id = com.veltavo.discoveryplus.androidtv.R.id.error_text_header;
                        final TextView textView3 = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, com.veltavo.discoveryplus.androidtv.R.id.error_text_header);
                        if (textView3 != null) {
                            id = com.veltavo.discoveryplus.androidtv.R.id.helpUrlGroup;
                            final Group group = (Group)androidx.viewbinding.ViewBindings.findChildViewById(view, com.veltavo.discoveryplus.androidtv.R.id.helpUrlGroup);
                            if (group != null) {
                                id = com.veltavo.discoveryplus.androidtv.R.id.needHelpLinkTxt;
                                final AtomText atomText = (AtomText)androidx.viewbinding.ViewBindings.findChildViewById(view, com.veltavo.discoveryplus.androidtv.R.id.needHelpLinkTxt);
                                if (atomText != null) {
                                    id = com.veltavo.discoveryplus.androidtv.R.id.progressBar;
                                    final ProgressBar progressBar = (ProgressBar)androidx.viewbinding.ViewBindings.findChildViewById(view, com.veltavo.discoveryplus.androidtv.R.id.progressBar);
                                    if (progressBar != null) {
                                        id = com.veltavo.discoveryplus.androidtv.R.id.signIn;
                                        final AtomButton atomButton2 = (AtomButton)androidx.viewbinding.ViewBindings.findChildViewById(view, com.veltavo.discoveryplus.androidtv.R.id.signIn);
                                        if (atomButton2 != null) {
                                            id = com.veltavo.discoveryplus.androidtv.R.id.splash_network_icon;
                                            final ImageView imageView = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(view, com.veltavo.discoveryplus.androidtv.R.id.splash_network_icon);
                                            if (imageView != null) {
                                                id = com.veltavo.discoveryplus.androidtv.R.id.statusText;
                                                final TextView textView4 = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, com.veltavo.discoveryplus.androidtv.R.id.statusText);
                                                if (textView4 != null) {
                                                    id = com.veltavo.discoveryplus.androidtv.R.id.txtErrorCode;
                                                    final AtomText atomText2 = (AtomText)androidx.viewbinding.ViewBindings.findChildViewById(view, com.veltavo.discoveryplus.androidtv.R.id.txtErrorCode);
                                                    if (atomText2 != null) {
                                                        id = com.veltavo.discoveryplus.androidtv.R.id.txtNeedHelp;
                                                        final AtomText atomText3 = (AtomText)androidx.viewbinding.ViewBindings.findChildViewById(view, com.veltavo.discoveryplus.androidtv.R.id.txtNeedHelp);
                                                        if (atomText3 != null) {
                                                            id = com.veltavo.discoveryplus.androidtv.R.id.update_button;
                                                            final AtomButton atomButton3 = (AtomButton)androidx.viewbinding.ViewBindings.findChildViewById(view, com.veltavo.discoveryplus.androidtv.R.id.update_button);
                                                            if (atomButton3 != null) {
                                                                // Reached only when all fourteen lookups succeeded;
                                                                // casting view to ConstraintLayout throws
                                                                // ClassCastException if the root is another type.
                                                                return new ActivitySplashTvBinding((ConstraintLayout)view, bind, atomButton, textView, textView2, textView3, group, atomText, progressBar, atomButton2, imageView, textView4, atomText2, atomText3, atomButton3);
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
        }
        // Example: if every view down to txtNeedHelp exists but update_button does not, id was
        // last set to R.id.update_button, and the message ends with that entry's full resource
        // name in package:id/update_button form.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Creates a standalone view: with no parent, the inflated root gets no parent-supplied layout
     * parameters and stays detached.
     */
    public static ActivitySplashTvBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivitySplashTvBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
        // parameters. The view is then added by hand, and bind is given the layout's own root
        // rather than the parent.
        final View inflate = layoutInflater.inflate(R.layout.activity_splash_tv, viewGroup, false);
        if (attachToParent) {
            // With attachToParent true, viewGroup must be non-null, or addView throws
            // NullPointerException.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
