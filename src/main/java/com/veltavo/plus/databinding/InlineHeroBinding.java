/*
 * Binds a layout whose ConstraintLayout root holds a single required InlineHeroBannerView. inflate
 * builds layout_inline_hero and passes it to bind. bind throws a NullPointerException naming
 * inlineHero if that child is absent.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.component.hero.InlineHeroBannerView;

public final class InlineHeroBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final InlineHeroBannerView inlineHero;

  public InlineHeroBinding(ConstraintLayout rootView, InlineHeroBannerView inlineHero) {
    this.rootView = rootView;
    this.inlineHero = inlineHero;
  }

  public static InlineHeroBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.inlineHero;
      InlineHeroBannerView inlineHero = (InlineHeroBannerView) ViewBindings.findChildViewById(rootView, id);
      if (inlineHero == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a wrong root type throws
      // ClassCastException here.
      return new InlineHeroBinding((ConstraintLayout) rootView, inlineHero);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static InlineHeroBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; the view is added below and only on request, so
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.layout_inline_hero, parent, false);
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
