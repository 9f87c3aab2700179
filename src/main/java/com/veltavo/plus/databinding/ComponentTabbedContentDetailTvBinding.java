/*
 * Wraps an inflated tabbed content detail view and exposes two horizontal grid lists, an error
 * text and a title text as final fields. bind searches the given view's descendants for each
 * required id in a fixed order and stops at the first one it cannot find. inflate builds
 * R.layout.component_tabbed_content_detail_tv, optionally adds it to a parent, and then delegates
 * to bind. getRoot returns the ConstraintLayout that bind obtained by casting the view it was
 * given.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.atom.AtomText;

/**
 * Binds component_tabbed_content_detail_tv; seasonPickerContainer is the same object as rootView.
 */
public final class ComponentTabbedContentDetailTvBinding implements ViewBinding {
    /**
     * Grid found under R.id.item_list_episodes; itemListSeasons below is the one found under
     * R.id.item_list_seasons.
     */
    public final HorizontalGridView itemListEpisodes;
    public final AtomText textErrorMessage;
    public final HorizontalGridView itemListSeasons;
    public final ConstraintLayout rootView;
    public final ConstraintLayout seasonPickerContainer;
    public final AtomText titleText;

    public ComponentTabbedContentDetailTvBinding(ConstraintLayout constraintLayout, Barrier barrier, HorizontalGridView horizontalGridView, HorizontalGridView horizontalGridView2, ConstraintLayout constraintLayout2, AtomText atomText, AtomText atomText2) {
        this.rootView = constraintLayout;
        this.itemListEpisodes = horizontalGridView;
        this.itemListSeasons = horizontalGridView2;
        this.seasonPickerContainer = constraintLayout2;
        this.textErrorMessage = atomText;
        this.titleText = atomText2;
    }

    public static ComponentTabbedContentDetailTvBinding bind(View view) {
        // i always holds the id currently sought, so when a check fails control falls through to
        // the throw with that id; e.g. if item_list_seasons is absent, i equals
        // R.id.item_list_seasons there. The barrier is checked first, so a missing episodesBarrier
        // aborts bind before any list lookup.
        int i = R.id.episodesBarrier;
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, R.id.episodesBarrier);
        if (barrier != null) {
            i = R.id.item_list_episodes;
            HorizontalGridView horizontalGridView = (HorizontalGridView) ViewBindings.findChildViewById(view, R.id.item_list_episodes);
            if (horizontalGridView != null) {
                i = R.id.item_list_seasons;
                HorizontalGridView horizontalGridView2 = (HorizontalGridView) ViewBindings.findChildViewById(view, R.id.item_list_seasons);
                if (horizontalGridView2 != null) {
                    // The root is cast only after three children are found, and the cast throws
                    // ClassCastException if the bound view is not a ConstraintLayout.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    i = R.id.text_error_message;
                    AtomText atomText = (AtomText) ViewBindings.findChildViewById(view, R.id.text_error_message);
                    if (atomText != null) {
                        i = R.id.text_title;
                        AtomText atomText2 = (AtomText) ViewBindings.findChildViewById(view, R.id.text_title);
                        if (atomText2 != null) {
                            // The root is passed both as rootView and as seasonPickerContainer.
                            return new ComponentTabbedContentDetailTvBinding(constraintLayout, barrier, horizontalGridView, horizontalGridView2, constraintLayout, atomText, atomText2);
                        }
                    }
                }
            }
        }
        // getResourceName turns the int id into its package:type/entry name, so the message shows
        // a readable id rather than a number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ComponentTabbedContentDetailTvBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so viewGroup only supplies layout parameters; when z is true the
        // view is added by addView instead, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.component_tabbed_content_detail_tv, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
