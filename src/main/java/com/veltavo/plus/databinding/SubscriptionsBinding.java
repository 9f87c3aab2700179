/*
 * Binds a layout with a ConstraintLayout root, one button and six AtomText views to typed fields.
 * inflate builds fragment_subscriptions, optionally adds it to the parent and hands it to bind.
 * bind looks up the seven children in a fixed order and stops at the first missing one, throwing a
 * NullPointerException that names it. Otherwise it casts the root and stores every view it found.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.atom.AtomText;

public final class SubscriptionsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AtomText heading;

  /**
   * A plain Button, unlike the AtomText views around it, so bind's cast fails if the layout gives
   * this id another type.
   */
  public final Button managePassButton;

  public final AtomText manageSubscriptionText;

  public final AtomText subscriptionFinePrint;

  public final AtomText subtitle;

  public final AtomText subtitleLarge;

  public final AtomText title;

  public SubscriptionsBinding(ConstraintLayout rootView, AtomText heading, Button managePassButton,
      AtomText manageSubscriptionText, AtomText subscriptionFinePrint, AtomText subtitle,
      AtomText subtitleLarge, AtomText title) {
    this.rootView = rootView;
    this.heading = heading;
    this.managePassButton = managePassButton;
    this.manageSubscriptionText = manageSubscriptionText;
    this.subscriptionFinePrint = subscriptionFinePrint;
    this.subtitle = subtitle;
    this.subtitleLarge = subtitleLarge;
    this.title = title;
  }

  public static SubscriptionsBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block, leaving id set to the view that was
    // missing.
    missingId: {
      id = R.id.heading;
      AtomText heading = (AtomText) ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.managePassButton;
      Button managePassButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (managePassButton == null) {
        break missingId;
      }

      id = R.id.manageSubscriptionText;
      AtomText manageSubscriptionText = (AtomText) ViewBindings.findChildViewById(rootView, id);
      if (manageSubscriptionText == null) {
        break missingId;
      }

      id = R.id.subscriptionFinePrint;
      AtomText subscriptionFinePrint = (AtomText) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionFinePrint == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AtomText subtitle = (AtomText) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.subtitleLarge;
      AtomText subtitleLarge = (AtomText) ViewBindings.findChildViewById(rootView, id);
      if (subtitleLarge == null) {
        break missingId;
      }

      // Written fully qualified, but it is the same R class as the import, so it resolves to the
      // app's title id.
      id = com.veltavo.discoveryplus.androidtv.R.id.title;
      AtomText title = (AtomText) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only once all seven lookups succeed; another root type throws
      // ClassCastException.
      return new SubscriptionsBinding((ConstraintLayout) rootView, heading, managePassButton,
          manageSubscriptionText, subscriptionFinePrint, subtitle, subtitleLarge, title);
    }
    // The message carries the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SubscriptionsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; the view is added below only on request, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_subscriptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
