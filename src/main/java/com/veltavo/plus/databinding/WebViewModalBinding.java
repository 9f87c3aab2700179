/*
 * Binds a layout with a LinearLayout root containing a WebView, a Toolbar and a toolbar title.
 * inflate builds activity_web_view with no parent, while inflateAndAttach takes an optional
 * parent. Both end in bind, which requires all three children and throws a NullPointerException
 * naming the first missing id. The toolbar must exist for bind to succeed, but only the WebView
 * and the title are stored.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;

public final class WebViewModalBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final WebView webView;

  /**
   * Filled from the view with id webViewModalToolbarTitle.
   */
  public final TextView toolbarTitle;

  public WebViewModalBinding(LinearLayout rootView, WebView webView, Toolbar webViewModalToolbar,
      TextView webViewModalToolbarTitle) {
    this.rootView = rootView;
    this.webView = webView;
    this.toolbarTitle = webViewModalToolbarTitle;
  }

  public static WebViewModalBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.webView;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webViewModalToolbar;
      // Required to be present and to be a Toolbar, even though no field keeps it.
      Toolbar webViewModalToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (webViewModalToolbar == null) {
        break missingId;
      }

      id = R.id.webViewModalToolbarTitle;
      TextView webViewModalToolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (webViewModalToolbarTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups pass.
      return new WebViewModalBinding((LinearLayout) rootView, webView, webViewModalToolbar,
          webViewModalToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static WebViewModalBinding inflate(LayoutInflater inflater) {
    // With a null parent there is nothing to generate layout params from, so the root's own layout
    // attributes are not applied and the view is never attached.
    return inflateAndAttach(inflater, null, false);
  }

  public static WebViewModalBinding inflateAndAttach(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is done below on request,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
