/*
 * Binds the children of an account layout to typed fields so callers can use them without repeated
 * lookups. The static bind method looks up eleven child views by id in a fixed order. It stops at
 * the first one it cannot find and throws a NullPointerException that names that id. Only when
 * every lookup succeeds does it cast the root to ConstraintLayout and call the constructor, which
 * keeps the root and eight of the found views as public final fields.
 */
package com.veltavo.plus.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.atom.AtomText;

public final class AccountBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout; getRoot returns this same object.
   */
  public final ConstraintLayout rootView;

  public final AtomText accountDescription;

  public final AtomText accountSignUpTitle;

  public final AtomText accountTitle;

  public final Button btnSignIn;

  public final Button btnSignUp;

  public final FrameLayout eeaPortabilityStatusContainer;

  /**
   * A ConstraintLayout Group, so changing its visibility changes the visibility of every view the
   * layout lists as a member.
   */
  public final Group manageAccountGroup;

  public final Group manageSubscriptionGroup;

  /**
   * Receives all eleven found children in lookup order and assigns the eight that have fields; it
   * does no null checks, so a binding built directly here can hold null views.
   */
  public AccountBinding(ConstraintLayout rootView, AtomText accountDescription,
      AtomText accountSignInTitle, AtomText accountSignUpTitle, AtomText accountTitle,
      Button btnSignIn, Button btnSignUp, FrameLayout eeaPortabilityStatusContainer,
      Group manageAccountGroup, Group manageSubscriptionGroup, AtomText welcomeMessage,
      AtomText welcomeMessageDescription) {
    this.rootView = rootView;
    this.accountDescription = accountDescription;
    this.accountSignUpTitle = accountSignUpTitle;
    this.accountTitle = accountTitle;
    this.btnSignIn = btnSignIn;
    this.btnSignUp = btnSignUp;
    this.eeaPortabilityStatusContainer = eeaPortabilityStatusContainer;
    this.manageAccountGroup = manageAccountGroup;
    this.manageSubscriptionGroup = manageSubscriptionGroup;
  }

  public static AccountBinding bind(View rootView) {
    // Set before each lookup, so after a break it still holds the id of exactly the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the constructor call and
    // falling through to the exception below.
    missingId: {
      id = R.id.accountDescription;
      // findChildViewById searches below rootView; the cast throws ClassCastException if the view
      // found under this id has another type.
      AtomText accountDescription = (AtomText) ViewBindings.findChildViewById(rootView, id);
      if (accountDescription == null) {
        break missingId;
      }

      id = R.id.accountSignInTitle;
      AtomText accountSignInTitle = (AtomText) ViewBindings.findChildViewById(rootView, id);
      if (accountSignInTitle == null) {
        break missingId;
      }

      id = R.id.accountSignUpTitle;
      AtomText accountSignUpTitle = (AtomText) ViewBindings.findChildViewById(rootView, id);
      if (accountSignUpTitle == null) {
        break missingId;
      }

      id = R.id.accountTitle;
      AtomText accountTitle = (AtomText) ViewBindings.findChildViewById(rootView, id);
      if (accountTitle == null) {
        break missingId;
      }

      id = R.id.btnSignIn;
      Button btnSignIn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.btnSignUp;
      Button btnSignUp = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.eeaPortabilityStatusContainer;
      FrameLayout eeaPortabilityStatusContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (eeaPortabilityStatusContainer == null) {
        break missingId;
      }

      id = R.id.manageAccountGroup;
      Group manageAccountGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (manageAccountGroup == null) {
        break missingId;
      }

      id = R.id.manageSubscriptionGroup;
      Group manageSubscriptionGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (manageSubscriptionGroup == null) {
        break missingId;
      }

      id = R.id.welcomeMessage;
      AtomText welcomeMessage = (AtomText) ViewBindings.findChildViewById(rootView, id);
      if (welcomeMessage == null) {
        break missingId;
      }

      id = R.id.welcomeMessageDescription;
      AtomText welcomeMessageDescription = (AtomText) ViewBindings.findChildViewById(rootView, id);
      if (welcomeMessageDescription == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups pass, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than a missing-id error.
      return new AccountBinding((ConstraintLayout) rootView, accountDescription, accountSignInTitle,
          accountSignUpTitle, accountTitle, btnSignIn, btnSignUp, eeaPortabilityStatusContainer,
          manageAccountGroup, manageSubscriptionGroup, welcomeMessage, welcomeMessageDescription);
    }
    // getResourceName turns the numeric id back into its full name, in the form
    // package:id/accountTitle, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
