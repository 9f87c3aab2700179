/*
 * Binds the EPG channel layout to typed fields. bind looks up each required child by ID in a fixed
 * order and fails on the first one that is missing. inflate creates the layout, optionally
 * attaches it to a parent, and then binds it. The title and subtitle text views must exist but are
 * not kept as fields. The root must be a ConstraintLayout, and getRoot returns it.
 */
package com.veltavo.plus.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.plus.common.ui.AppCompatImageWithAlphaView;
import com.veltavo.plus.epg.EpgIds;
import com.veltavo.plus.epg.EpgLayouts;
import com.veltavo.plus.epg.ui.views.EpgChannelRecyclerView;

public final class EpgChannelLayoutBinding implements ViewBinding {
    public final AppCompatImageWithAlphaView alphaImage;
    public final EpgChannelRecyclerView channelList;
    public final View divider;
    public final Group group;
    public final Button retryButton;
    public final ConstraintLayout rootView;

    /**
     * constraintLayout and constraintLayout2 receive the same root from bind. The two text views
     * are accepted only to match bind's lookups and are then dropped.
     */
    public EpgChannelLayoutBinding(ConstraintLayout constraintLayout, AppCompatImageWithAlphaView appCompatImageWithAlphaView, ConstraintLayout constraintLayout2, TextView textView, TextView textView2, Group group, EpgChannelRecyclerView epgChannelRecyclerView, View view, Button button) {
        this.rootView = constraintLayout;
        this.alphaImage = appCompatImageWithAlphaView;
        this.group = group;
        this.channelList = epgChannelRecyclerView;
        this.divider = view;
        this.retryButton = button;
    }

    public static EpgChannelLayoutBinding bind(View view) {
        // i always holds the ID being looked up, so the final throw can name the first view that
        // was missing. For example, if channelTitle is absent, the message ends with that ID's
        // resource name.
        int i = EpgIds.alphaImage;
        AppCompatImageWithAlphaView appCompatImageWithAlphaView = (AppCompatImageWithAlphaView) ViewBindings.findChildViewById(view, i);
        if (appCompatImageWithAlphaView != null) {
            // The root cast happens after alphaImage is found. A root that is not a
            // ConstraintLayout therefore throws ClassCastException instead of the missing-view
            // error.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            i = EpgIds.channelTitle;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = EpgIds.channelSubtitle;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    i = EpgIds.group;
                    Group group = (Group) ViewBindings.findChildViewById(view, i);
                    if (group != null) {
                        i = EpgIds.channelList;
                        EpgChannelRecyclerView epgChannelRecyclerView = (EpgChannelRecyclerView) ViewBindings.findChildViewById(view, i);
                        if (epgChannelRecyclerView != null) {
                            i = EpgIds.divider;
                            View dividerView = ViewBindings.findChildViewById(view, i);
                            if (dividerView != null) {
                                i = EpgIds.retryButton;
                                Button button = (Button) ViewBindings.findChildViewById(view, i);
                                if (button != null) {
                                    return new EpgChannelLayoutBinding(constraintLayout, appCompatImageWithAlphaView, constraintLayout, textView, textView2, group, epgChannelRecyclerView, dividerView, button);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static EpgChannelLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflates with attachToRoot false so the new view itself is returned, then adds it by
        // hand only when z is true. viewGroup must be non-null in that case, and binding runs
        // after the view is attached.
        View inflate = layoutInflater.inflate(EpgLayouts.channelLayout, viewGroup, false);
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
