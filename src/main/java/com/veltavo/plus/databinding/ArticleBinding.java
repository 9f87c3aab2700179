/*
 * Wraps a layout whose root is itself a WebView, so rootView and webView are the same object.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.viewbinding.ViewBinding;

import com.veltavo.discoveryplus.androidtv.R;

public final class ArticleBinding implements ViewBinding {
  public final WebView rootView;

  public final WebView webView;

  public ArticleBinding(WebView rootView, WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  public static ArticleBinding bind(View rootView) {
    // A null root fails here with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    WebView webView = (WebView) rootView;

    return new ArticleBinding(webView, webView);
  }

  public static ArticleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below and only on request, so
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public WebView getRoot() {
    return rootView;
  }
}
