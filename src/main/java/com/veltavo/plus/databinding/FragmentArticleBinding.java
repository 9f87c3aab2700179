/*
 * Binds the fragment_article layout: a FrameLayout root with a WebView child whose ID is
 * articleWebView, exposed as webView. inflate builds the tree and passes it to bind, which throws
 * NullPointerException if the WebView is absent.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;

public final class FragmentArticleBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final WebView webView;

    public FragmentArticleBinding(FrameLayout frameLayout, WebView webView) {
        this.rootView = frameLayout;
        this.webView = webView;
    }

    public static FragmentArticleBinding bind(View view) {
        WebView webView = (WebView) ViewBindings.findChildViewById(view, R.id.articleWebView);
        if (webView != null) {
            return new FragmentArticleBinding((FrameLayout) view, webView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.articleWebView)));
    }

    public static FragmentArticleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passing false lets the parent supply layout parameters without attaching the view.
        // Attachment happens below only when z is true, and then viewGroup must not be null.
        View inflate = layoutInflater.inflate(R.layout.fragment_article, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
