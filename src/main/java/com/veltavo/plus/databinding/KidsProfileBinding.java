/*
 * Binds a profile section layout with a ConstraintLayout root to typed fields. bind looks up six
 * children in a fixed order and throws a NullPointerException naming the first missing id. It
 * casts the root right after the first lookup succeeds. A root of another type therefore fails
 * with ClassCastException even when later views are missing. The root is passed twice to the
 * constructor, so rootView and kidsProfileRoot hold the same object.
 */
package com.veltavo.plus.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.atom.AtomText;

public final class KidsProfileBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView kidsProfileBadge;

  // The root layout itself, exposed as a view of this binding.
  public final ConstraintLayout kidsProfileRoot;

  public final AtomText kidsProfileDescription;

  public final AtomText kidsProfileName;

  public final AtomText manageKidsProfileDescription;

  /**
   * The third argument is the root again. The guideline and section view are required by bind and
   * received here, but only the badge and the three text views get fields beside the root.
   */
  public KidsProfileBinding(ConstraintLayout rootView, AppCompatTextView kidsProfileBadge,
      ConstraintLayout root, AtomText kidsProfileDescription, Guideline kidsProfileGuideline,
      AtomText kidsProfileName, ConstraintLayout kidsProfileSectionView,
      AtomText manageKidsProfileDescription) {
    this.rootView = rootView;
    this.kidsProfileBadge = kidsProfileBadge;
    this.kidsProfileRoot = root;
    this.kidsProfileDescription = kidsProfileDescription;
    this.kidsProfileName = kidsProfileName;
    this.manageKidsProfileDescription = manageKidsProfileDescription;
  }

  public static KidsProfileBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.kidsProfileBadge;
      AppCompatTextView kidsProfileBadge = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (kidsProfileBadge == null) {
        break missingId;
      }

      // Cast once the badge is found; this single reference becomes both rootView and
      // kidsProfileRoot.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.kidsProfileDescription;
      AtomText kidsProfileDescription = (AtomText) ViewBindings.findChildViewById(rootView, id);
      if (kidsProfileDescription == null) {
        break missingId;
      }

      id = R.id.kidsProfileGuideline;
      // Must exist in the layout even though no field keeps it; its absence throws like any other
      // missing view.
      Guideline kidsProfileGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (kidsProfileGuideline == null) {
        break missingId;
      }

      id = R.id.kidsProfileName;
      AtomText kidsProfileName = (AtomText) ViewBindings.findChildViewById(rootView, id);
      if (kidsProfileName == null) {
        break missingId;
      }

      id = R.id.kidsProfileSection;
      // Looked up under the id kidsProfileSection; the parameter name differs from the id.
      ConstraintLayout kidsProfileSectionView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (kidsProfileSectionView == null) {
        break missingId;
      }

      id = R.id.manageKidsProfileDescription;
      AtomText manageKidsProfileDescription = (AtomText) ViewBindings.findChildViewById(rootView, id);
      if (manageKidsProfileDescription == null) {
        break missingId;
      }

      return new KidsProfileBinding(root, kidsProfileBadge, root,
          kidsProfileDescription, kidsProfileGuideline, kidsProfileName, kidsProfileSectionView,
          manageKidsProfileDescription);
    }
    // Reports the first missing id by its resource name, in lookup order badge, description,
    // guideline, name, section, manage text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
