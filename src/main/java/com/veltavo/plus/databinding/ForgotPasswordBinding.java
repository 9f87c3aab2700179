/*
 * Binds an already inflated forgot-password form and exposes its email field, its email-me button,
 * the email error text and a nested progress binding. bind looks up seven child IDs in a fixed
 * order inside a labeled block. The first one it cannot find breaks out of the block, and the ID
 * left in id becomes the resource name in the thrown exception. The message, title and logo views
 * must all be present for bind to succeed, even though only the views listed above are exposed.
 */
package com.veltavo.plus.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.atom.AtomEditText;

public final class ForgotPasswordBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AtomEditText emailField;

  public final Button emailMeAction;

  public final TextView errorEmailText;

  /**
   * Nested binding built by ProgressWallBinding.bind from the view found under
   * progressBar_container, so the children of that included layout are resolved by that class.
   */
  public final ProgressWallBinding progressBarContainer;

  public ForgotPasswordBinding(ConstraintLayout rootView, AtomEditText emailField,
      Button emailMeAction, TextView errorEmailText, TextView forgotMessage, TextView forgotTitle,
      AppCompatImageView networkLogo, ProgressWallBinding progressBarContainer) {
    this.rootView = rootView;
    this.emailField = emailField;
    this.emailMeAction = emailMeAction;
    this.errorEmailText = errorEmailText;
    this.progressBarContainer = progressBarContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ForgotPasswordBinding bind(View rootView) {
    // id is updated before every lookup, so after any break it still holds the ID of the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.emailField;
      AtomEditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.emailMeAction;
      Button emailMeAction = ViewBindings.findChildViewById(rootView, id);
      if (emailMeAction == null) {
        break missingId;
      }

      id = R.id.errorEmailText;
      TextView errorEmailText = ViewBindings.findChildViewById(rootView, id);
      if (errorEmailText == null) {
        break missingId;
      }

      id = R.id.forgotMessage;
      TextView forgotMessage = ViewBindings.findChildViewById(rootView, id);
      if (forgotMessage == null) {
        break missingId;
      }

      id = R.id.forgotTitle;
      TextView forgotTitle = ViewBindings.findChildViewById(rootView, id);
      if (forgotTitle == null) {
        break missingId;
      }

      id = R.id.networkLogo;
      AppCompatImageView networkLogo = ViewBindings.findChildViewById(rootView, id);
      if (networkLogo == null) {
        break missingId;
      }

      // The included layout is found by its ID in this hierarchy, and only its root View is handed
      // on to the nested binding.
      id = R.id.progressBar_container;
      View progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }
      ProgressWallBinding binding_progressBarContainer = ProgressWallBinding.bind(progressBarContainer);

      // The root is cast only after every lookup has succeeded, so a missing child is reported
      // before a root of the wrong type is.
      return new ForgotPasswordBinding((ConstraintLayout) rootView, emailField, emailMeAction,
          errorEmailText, forgotMessage, forgotTitle, networkLogo, binding_progressBarContainer);
    }
    // For example, if errorEmailText is absent, emailField and emailMeAction are found, id is left
    // at R.id.errorEmailText, and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
