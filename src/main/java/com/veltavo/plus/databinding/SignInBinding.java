/*
 * Binds an already inflated sign-in form and exposes its email and password fields, two error
 * texts, the forget, show and sign-in controls, and a nested progress binding. bind looks up
 * eleven child IDs in a fixed order inside a labeled block. The first one it cannot find breaks
 * out of the block, and the resource name of that ID becomes the message of a
 * NullPointerException. The action section, logo, restore button and welcome title must also exist
 * for bind to succeed, though no field exposes them.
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
import com.veltavo.plus.ui.components.views.atom.AtomButton;
import com.veltavo.plus.ui.components.views.atom.AtomEditText;

public final class SignInBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final AtomEditText emailField;
  public final TextView errorEmailText;
  public final TextView errorPasswordText;
  public final Button forgetAction;
  public final AtomEditText passwordField;
  /**
   * Nested binding for the included progress layout, created from the view found under
   * progressBar_container.
   */
  public final ProgressWallBinding progressBarContainer;
  public final AtomButton showAction;
  /**
   * signInAction is a plain Button, while showAction above it is an AtomButton, so the two need
   * different casts when referenced by type.
   */
  public final Button signInAction;

  public SignInBinding(
      ConstraintLayout rootView, ConstraintLayout actionSection, AtomEditText emailField,
      TextView errorEmailText, TextView errorPasswordText, Button forgetAction,
      AppCompatImageView networkLogo, AtomEditText passwordField,
      ProgressWallBinding progressBarContainer, Button restoreAction, AtomButton showAction,
      Button signInAction, TextView welcomeTitle) {
    this.rootView = rootView;
    this.emailField = emailField;
    this.errorEmailText = errorEmailText;
    this.errorPasswordText = errorPasswordText;
    this.forgetAction = forgetAction;
    this.passwordField = passwordField;
    this.progressBarContainer = progressBarContainer;
    this.showAction = showAction;
    this.signInAction = signInAction;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SignInBinding bind(View rootView) {
    // id is reassigned before each lookup, so after a break it holds the ID that failed.
    int id;
    missingId: {
      // actionSection is looked up by ID, so a layout without it fails bind even though only the
      // views listed in the fields are exposed.
      id = R.id.actionSection;
      ConstraintLayout actionSection = ViewBindings.findChildViewById(rootView, id);
      if (actionSection == null) {
        break missingId;
      }

      id = R.id.emailField;
      AtomEditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.errorEmailText;
      TextView errorEmailText = ViewBindings.findChildViewById(rootView, id);
      if (errorEmailText == null) {
        break missingId;
      }

      id = R.id.errorPasswordText;
      TextView errorPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (errorPasswordText == null) {
        break missingId;
      }

      id = R.id.forgetAction;
      Button forgetAction = ViewBindings.findChildViewById(rootView, id);
      if (forgetAction == null) {
        break missingId;
      }

      id = R.id.networkLogo;
      AppCompatImageView networkLogo = ViewBindings.findChildViewById(rootView, id);
      if (networkLogo == null) {
        break missingId;
      }

      id = R.id.passwordField;
      AtomEditText passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      // This lookup finds the included layout's root View. Its own children are resolved by the
      // nested binding below.
      id = R.id.progressBar_container;
      View progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }
      // The nested binding is built before restoreAction, showAction, signInAction and
      // welcomeTitle are checked. If any of those is missing, ProgressWallBinding.bind has already
      // run before the exception is thrown.
      ProgressWallBinding binding_progressBarContainer = ProgressWallBinding.bind(progressBarContainer);

      id = R.id.restoreAction;
      Button restoreAction = ViewBindings.findChildViewById(rootView, id);
      if (restoreAction == null) {
        break missingId;
      }

      id = R.id.showAction;
      AtomButton showAction = ViewBindings.findChildViewById(rootView, id);
      if (showAction == null) {
        break missingId;
      }

      id = R.id.signInAction;
      Button signInAction = ViewBindings.findChildViewById(rootView, id);
      if (signInAction == null) {
        break missingId;
      }

      id = R.id.welcomeTitle;
      TextView welcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eleven lookups succeed, so missing
      // children are reported before a wrong root type.
      return new SignInBinding((ConstraintLayout) rootView, actionSection, emailField,
          errorEmailText, errorPasswordText, forgetAction, networkLogo, passwordField,
          binding_progressBarContainer, restoreAction, showAction, signInAction, welcomeTitle);
    }
    // For example, if passwordField is missing, the six lookups before it pass, id is left at
    // R.id.passwordField, the progress binding is never built, and the message names
    // passwordField.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
