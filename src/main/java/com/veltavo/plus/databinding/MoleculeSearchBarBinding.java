/*
 * Binds the TV search bar layout and exposes its text input and its search icon. inflate creates
 * the view, attaches it to the parent only when asked, and passes it to bind. bind requires both
 * children, checked in order, and throws a NullPointerException naming the first one missing.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.atom.AtomEditText;

public final class MoleculeSearchBarBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AtomEditText editText;

  public final ImageView searchIcon;

  public MoleculeSearchBarBinding(ConstraintLayout rootView, AtomEditText editText,
      ImageView searchIcon) {
    this.rootView = rootView;
    this.editText = editText;
    this.searchIcon = searchIcon;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MoleculeSearchBarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens separately, so the root
    // rather than the parent is bound.
    View root = inflater.inflate(R.layout.layout_search_bar_tv, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MoleculeSearchBarBinding bind(View rootView) {
    int id;
    missingId: {
      // The lookup ID is editTextAtom, but the field is called editText.
      id = R.id.editTextAtom;
      AtomEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.imgSearch;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, and only after both
      // lookups have passed.
      return new MoleculeSearchBarBinding((ConstraintLayout) rootView, editText, searchIcon);
    }
    // For example, if editTextAtom is found but imgSearch is not, id holds R.id.imgSearch, and the
    // message gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
