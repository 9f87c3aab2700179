/*
 * Binds a layout with a ScrollView root to typed fields. bind looks up twelve children in a fixed
 * order, breaks out at the first missing one and throws a NullPointerException naming that id. One
 * child is not stored as a raw view: it is passed to ProgressWallBinding.bind, and the resulting
 * nested binding becomes the progressBarContainer field. After all lookups succeed, the root is
 * cast and the constructor stores the root plus ten of the results.
 */
package com.veltavo.plus.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.atom.AtomButton;
import com.veltavo.plus.ui.components.views.atom.AtomEditText;
import com.veltavo.plus.ui.components.views.atom.AtomText;

public final class ConsentBinding implements ViewBinding {
  public final ScrollView rootView;

  public final AtomButton agreeAndContinueButton;

  public final FrameLayout consentsGridDock;

  public final AtomEditText edtEmail;

  public final AtomEditText edtPassword;

  public final TextView errorEmailText;

  /**
   * A nested binding built from the view found under progressBar_container, not that view itself.
   */
  public final ProgressWallBinding progressBarContainer;

  public final AtomButton showButton;

  public final TextView textDescription;

  public final AtomText textTermsOfUse;

  public final AtomText textViewPasswordHint;

  /**
   * Receives every found child in lookup order, with the nested binding in place of the raw
   * progressBar_container view, and assigns those that have fields.
   */
  public ConsentBinding(ScrollView rootView, AtomButton agreeAndContinueButton,
      FrameLayout consentsGridDock, AtomEditText edtEmail, AtomEditText edtPassword,
      TextView errorEmailText, TextView header, AppCompatImageView networkLogo,
      ProgressWallBinding progressBarContainer, AtomButton showButton, TextView textDescription,
      AtomText textTermsOfUse, AtomText textViewPasswordHint) {
    this.rootView = rootView;
    this.agreeAndContinueButton = agreeAndContinueButton;
    this.consentsGridDock = consentsGridDock;
    this.edtEmail = edtEmail;
    this.edtPassword = edtPassword;
    this.errorEmailText = errorEmailText;
    this.progressBarContainer = progressBarContainer;
    this.showButton = showButton;
    this.textDescription = textDescription;
    this.textTermsOfUse = textTermsOfUse;
    this.textViewPasswordHint = textViewPasswordHint;
  }

  public static ConsentBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block. The id variable then still names that
    // view for the exception after the block.
    missingId: {
      id = R.id.agree_and_continue_button;
      AtomButton agreeAndContinueButton = (AtomButton) ViewBindings.findChildViewById(rootView, id);
      if (agreeAndContinueButton == null) {
        break missingId;
      }

      id = R.id.consentsGridDock;
      FrameLayout consentsGridDock = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (consentsGridDock == null) {
        break missingId;
      }

      id = R.id.edt_email;
      AtomEditText edtEmail = (AtomEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edt_password;
      AtomEditText edtPassword = (AtomEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.errorEmailText;
      TextView errorEmailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorEmailText == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.networkLogo;
      AppCompatImageView networkLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (networkLogo == null) {
        break missingId;
      }

      id = R.id.progressBar_container;
      // Looked up as a plain View because it is handed to another binding rather than cast and
      // stored; null still breaks out like the other lookups.
      View progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }
      // Runs the nested bind before the remaining lookups, so any exception it throws propagates
      // out of this method first, ahead of any later missing id.
      ProgressWallBinding binding_progressBarContainer = ProgressWallBinding.bind(progressBarContainer);

      id = R.id.show_button;
      AtomButton showButton = (AtomButton) ViewBindings.findChildViewById(rootView, id);
      if (showButton == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_terms_of_use;
      AtomText textTermsOfUse = (AtomText) ViewBindings.findChildViewById(rootView, id);
      if (textTermsOfUse == null) {
        break missingId;
      }

      id = R.id.textViewPasswordHint;
      AtomText textViewPasswordHint = (AtomText) ViewBindings.findChildViewById(rootView, id);
      if (textViewPasswordHint == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after every lookup succeeded; another root type throws
      // ClassCastException here.
      return new ConsentBinding((ScrollView) rootView, agreeAndContinueButton, consentsGridDock,
          edtEmail, edtPassword, errorEmailText, header, networkLogo, binding_progressBarContainer, showButton,
          textDescription, textTermsOfUse, textViewPasswordHint);
    }
    // Converts the numeric id of the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }
}
