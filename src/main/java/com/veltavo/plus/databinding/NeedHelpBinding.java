/*
 * Binds a layout with a ConstraintLayout root, one button and four text views to typed fields.
 * bind looks up all five children in a fixed order, stops at the first missing one and throws a
 * NullPointerException with that id's resource name. Otherwise it casts the root and stores every
 * view it found. Several field names differ from their layout ids, so the id to look for in the
 * layout is the one used in bind, not the field name.
 */
package com.veltavo.plus.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.atom.AtomButton;
import com.veltavo.plus.ui.components.views.atom.AtomText;

public final class NeedHelpBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AtomButton backButton;

  public final AtomText needHelpLink;

  public final AtomText textInfoMessage;

  public final AtomText textLinkMessage;

  public final AtomText needHelpText;

  public NeedHelpBinding(ConstraintLayout rootView, AtomButton backButton, AtomText needHelpLink,
      AtomText textInfoMessage, AtomText textLinkMessage, AtomText needHelpText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.needHelpLink = needHelpLink;
    this.textInfoMessage = textInfoMessage;
    this.textLinkMessage = textLinkMessage;
    this.needHelpText = needHelpText;
  }

  public static NeedHelpBinding bind(View rootView) {
    int id;
    missingId: {
      // The layout id is backBtn, while the field is backButton.
      id = R.id.backBtn;
      AtomButton backButton = (AtomButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The layout id needHelpLinkTxt fills the needHelpLink field.
      id = R.id.needHelpLinkTxt;
      AtomText needHelpLink = (AtomText) ViewBindings.findChildViewById(rootView, id);
      if (needHelpLink == null) {
        break missingId;
      }

      id = R.id.textInfoMessage;
      AtomText textInfoMessage = (AtomText) ViewBindings.findChildViewById(rootView, id);
      if (textInfoMessage == null) {
        break missingId;
      }

      id = R.id.textLinkMessage;
      AtomText textLinkMessage = (AtomText) ViewBindings.findChildViewById(rootView, id);
      if (textLinkMessage == null) {
        break missingId;
      }

      // The layout id txtNeedHelp fills needHelpText, not needHelpLink above.
      id = R.id.txtNeedHelp;
      AtomText needHelpText = (AtomText) ViewBindings.findChildViewById(rootView, id);
      if (needHelpText == null) {
        break missingId;
      }

      // The root is cast only after all five lookups pass; another root type throws
      // ClassCastException.
      return new NeedHelpBinding((ConstraintLayout) rootView, backButton, needHelpLink,
          textInfoMessage, textLinkMessage, needHelpText);
    }
    // The message names the first absent view, since id was set just before its failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
