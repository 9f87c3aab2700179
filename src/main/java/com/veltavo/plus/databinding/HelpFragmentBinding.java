/*
 * Inflates the help screen layout and binds its app-version text and article web view. inflate
 * creates the view tree, optionally adds it to a parent, then passes the inflated root to bind.
 * bind looks up three child IDs in a fixed order and throws a NullPointerException naming the
 * first one that is missing.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.atom.AtomText;

public final class HelpFragmentBinding implements ViewBinding {
    public final AtomText appVersion;
    public final WebView articleWebView;
    public final ConstraintLayout rootView;

    public HelpFragmentBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AtomText atomText, @NonNull WebView webView, @NonNull View view) {
        this.rootView = constraintLayout;
        this.appVersion = atomText;
        this.articleWebView = webView;
    }

    @NonNull
    public static HelpFragmentBinding bind(@NonNull View view) {
        int i = R.id.appVersion;
        AtomText atomText = (AtomText) ViewBindings.findChildViewById(view, R.id.appVersion);
        if (atomText != null) {
            i = R.id.articleWebView;
            WebView webView = (WebView) ViewBindings.findChildViewById(view, R.id.articleWebView);
            if (webView != null) {
                i = R.id.line;
                // The line lookup is the last requirement. Only after it succeeds is the root cast
                // to ConstraintLayout, so a root of another type fails with ClassCastException,
                // not the missing-view error.
                View findViewById = ViewBindings.findChildViewById(view, R.id.line);
                if (findViewById != null) {
                    return new HelpFragmentBinding((ConstraintLayout) view, atomText, webView, findViewById);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static HelpFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the call returns the inflated layout itself, not the parent,
        // while a given parent still supplies layout params. When z is true the parent must be
        // non-null because addView is called on it.
        View inflate = layoutInflater.inflate(R.layout.fragment_help, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
