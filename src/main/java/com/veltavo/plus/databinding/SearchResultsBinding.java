/*
 * Wraps an already inflated search results view. Only bind is offered, so inflation happens
 * elsewhere. bind looks up four required children by id in order and throws a NullPointerException
 * that names the first one missing. The ConstraintLayout root is also passed as searchResults, so
 * rootView is the view handed to bind.
 */
package com.veltavo.plus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.atom.AtomText;

public final class SearchResultsBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ComposeView dboard;

  @NonNull
  public final FragmentContainerView frameContainerView;

  @NonNull
  public final AtomText noResultsText;

  @NonNull
  public final ComposeView searchBar;

  public SearchResultsBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView dboard,
      @NonNull FragmentContainerView frameContainerView, @NonNull AtomText noResultsText,
      @NonNull ConstraintLayout searchResults, @NonNull ComposeView searchBar) {
    this.rootView = rootView;
    this.dboard = dboard;
    this.frameContainerView = frameContainerView;
    this.noResultsText = noResultsText;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.dboard;
      ComposeView dboard = ViewBindings.findChildViewById(rootView, id);
      if (dboard == null) {
        break missingId;
      }

      id = R.id.frameContainerView;
      FragmentContainerView frameContainerView = ViewBindings.findChildViewById(rootView, id);
      if (frameContainerView == null) {
        break missingId;
      }

      id = R.id.noResultsText;
      AtomText noResultsText = ViewBindings.findChildViewById(rootView, id);
      if (noResultsText == null) {
        break missingId;
      }

      // This is the root cast, not a lookup, so id still holds noResultsText's id. A root of
      // another type throws ClassCastException here.
      ConstraintLayout searchResults = (ConstraintLayout) rootView;

      // search_bar is resolved through the fully qualified R, which is the same class as the
      // imported one.
      id = com.veltavo.discoveryplus.androidtv.R.id.search_bar;
      ComposeView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // searchResults fills both the rootView and searchResults parameters, so getRoot() returns
      // the same object bind received.
      return new SearchResultsBinding(searchResults, dboard, frameContainerView,
          noResultsText, searchResults, searchBar);
    }
    // For example, a tree with every child except search_bar passes the other three lookups and
    // then reports the search_bar resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
