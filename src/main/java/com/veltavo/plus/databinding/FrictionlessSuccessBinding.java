/*
 * Binds the layout fragment_frictionless_subscription_successful and exposes its start-watching
 * button, its profile image and the fallback text for that image. inflate delegates to
 * inflateWithParent with no parent. inflateWithParent inflates the layout, attaches it only when
 * asked, and then calls bind. bind can also be used on a view inflated elsewhere. It resolves six
 * IDs in order and throws a NullPointerException naming the first ID it cannot find.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.common.ui.AppCompatImageWithAlphaView;
import com.veltavo.plus.ui.components.views.atom.AtomText;

public final class FrictionlessSuccessBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Button startWatchingButton;

  public final AppCompatImageWithAlphaView profileImage;

  public final AtomText profileImageFallBackText;

  public FrictionlessSuccessBinding(ConstraintLayout rootView, Button startWatchingButton,
      AtomText fsSuccessSubTitle, AtomText fsSuccessTitle, Barrier profileBarrier,
      AppCompatImageWithAlphaView profileImage, AtomText profileImageFallBackText) {
    this.rootView = rootView;
    this.startWatchingButton = startWatchingButton;
    this.profileImage = profileImage;
    this.profileImageFallBackText = profileImageFallBackText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent and no attaching, the root gets no layout params from a parent, and the
   * caller must add it to a hierarchy itself.
   */
  public static FrictionlessSuccessBinding inflate(LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  public static FrictionlessSuccessBinding inflateWithParent(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the inflated root rather than the parent, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_frictionless_subscription_successful, parent, false);
    // A true flag with a null parent, which inflate never passes, would throw at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FrictionlessSuccessBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the shared error path below, skipping the
    // constructor.
    missingId: {
      id = R.id.btnStartWatching;
      Button startWatchingButton = ViewBindings.findChildViewById(rootView, id);
      if (startWatchingButton == null) {
        break missingId;
      }

      id = R.id.fsSuccessSubTitle;
      AtomText fsSuccessSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (fsSuccessSubTitle == null) {
        break missingId;
      }

      id = R.id.fsSuccessTitle;
      AtomText fsSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (fsSuccessTitle == null) {
        break missingId;
      }

      id = R.id.profileBarrier;
      // The Barrier is a ConstraintLayout helper view, but bind still requires it to be found by
      // ID like any other child.
      Barrier profileBarrier = ViewBindings.findChildViewById(rootView, id);
      if (profileBarrier == null) {
        break missingId;
      }

      id = R.id.profileImage;
      AppCompatImageWithAlphaView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profileImageFallBackText;
      AtomText profileImageFallBackText = ViewBindings.findChildViewById(rootView, id);
      if (profileImageFallBackText == null) {
        break missingId;
      }

      // The cast runs last, so a root that is not a ConstraintLayout throws ClassCastException
      // only after all six children have been found.
      return new FrictionlessSuccessBinding((ConstraintLayout) rootView, startWatchingButton,
          fsSuccessSubTitle, fsSuccessTitle, profileBarrier, profileImage,
          profileImageFallBackText);
    }
    // For example, if only profileImageFallBackText is absent, the first five lookups pass and the
    // message names R.id.profileImageFallBackText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
