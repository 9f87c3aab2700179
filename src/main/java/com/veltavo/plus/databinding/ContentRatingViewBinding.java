/*
 * Wraps an inflated rating layout whose root is a LinearLayout, and exposes that one root both as
 * rootView and as ratingsRoot. Callers either call inflate, which may attach the new view to a
 * parent, or call bind on a view they already have; both paths end in bind.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.veltavo.discoveryplus.androidtv.R;

public final class ContentRatingViewBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout ratingsRoot;

  public ContentRatingViewBinding(LinearLayout rootView, LinearLayout ratingsRoot) {
    this.rootView = rootView;
    this.ratingsRoot = ratingsRoot;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ContentRatingViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the new root instead of the parent, while the parent
    // still supplies layout params. Attaching is then done by hand just below.
    View root = inflater.inflate(R.layout.layout_ratings, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContentRatingViewBinding bind(View rootView) {
    // The explicit check makes a null root fail with the message "rootView" instead of failing
    // later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here. On success both fields
    // hold the same object.
    LinearLayout ratingsRoot = (LinearLayout) rootView;

    return new ContentRatingViewBinding((LinearLayout) rootView, ratingsRoot);
  }
}
