/*
 * Binds an already inflated profile-language row whose root is a ConstraintLayout, and exposes the
 * language text plus the root itself as container. bind has no inflate counterpart. It requires
 * four children in order and throws a NullPointerException naming the first one it cannot find.
 * Both the header and message texts and the moreImage view must exist for bind to succeed.
 */
package com.veltavo.plus.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.atom.AtomText;

public final class ProfileLanguageBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AtomText profileLanguage;

  /**
   * container and rootView hold the same object, because bind passes the cast root for both.
   */
  public final ConstraintLayout container;

  public ProfileLanguageBinding(ConstraintLayout rootView, AppCompatImageView moreImage,
      AtomText profileLanguage, ConstraintLayout container, AtomText profileLanguageHeader,
      AtomText profileLanguageMessage) {
    this.rootView = rootView;
    this.profileLanguage = profileLanguage;
    this.container = container;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProfileLanguageBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.moreImage;
      AppCompatImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      // Both this lookup and the field use profileLanguage, while the header and message lookups
      // below use longer IDs, so the three texts are told apart by those IDs.
      id = R.id.profileLanguage;
      AtomText profileLanguage = ViewBindings.findChildViewById(rootView, id);
      if (profileLanguage == null) {
        break missingId;
      }

      // The cast sits between lookups, so a missing moreImage or profileLanguage is reported
      // first. Only after those two pass does a wrong root type throw ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.profileLanguageHeader;
      AtomText profileLanguageHeader = ViewBindings.findChildViewById(rootView, id);
      if (profileLanguageHeader == null) {
        break missingId;
      }

      id = R.id.profileLanguageMessage;
      AtomText profileLanguageMessage = ViewBindings.findChildViewById(rootView, id);
      if (profileLanguageMessage == null) {
        break missingId;
      }

      return new ProfileLanguageBinding(container, moreImage, profileLanguage,
          container, profileLanguageHeader, profileLanguageMessage);
    }
    // For example, if moreImage and profileLanguage exist but profileLanguageHeader does not, the
    // cast has already run, id holds R.id.profileLanguageHeader, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
