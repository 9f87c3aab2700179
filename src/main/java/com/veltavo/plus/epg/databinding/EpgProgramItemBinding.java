/*
 * Binds a program item whose layout is inflated straight into a parent. inflate adds the layout's
 * content to the given parent and binds that parent, so rootView is the parent itself. bind
 * requires eight children in order and throws naming the first one missing. Six of them are kept
 * as typed fields; the two guidelines must exist but are not stored.
 */
package com.veltavo.plus.epg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.plus.common.ui.main.components.interop.CardLabelView;
import com.veltavo.plus.epg.EpgIds;
import com.veltavo.plus.epg.EpgLayouts;

import java.util.Objects;

public final class EpgProgramItemBinding implements ViewBinding {
    public final CardLabelView cardLabel;
    public final TextView duration;
    public final ImageView image;
    public final TextView subtitle;
    public final TextView time;
    public final TextView title;
    public final View rootView;

    /**
     * The guideline arguments are required by bind but dropped. The text views arrive in bind's
     * lookup order (title, subtitle, duration, time), so the argument order decides which field
     * gets which view.
     */
    public EpgProgramItemBinding(View view, CardLabelView cardLabelView, TextView textView, ImageView imageView, Guideline guideline, Guideline guideline2, TextView textView2, TextView textView3, TextView textView4) {
        this.rootView = view;
        this.cardLabel = cardLabelView;
        this.title = textView;
        this.image = imageView;
        this.subtitle = textView2;
        this.duration = textView3;
        this.time = textView4;
    }

    public static EpgProgramItemBinding bind(View view) {
        // i tracks the current ID so the throw below can name it. For example, a missing
        // secondaryGuideline reports that ID's resource name, even though that view would not be
        // stored.
        int i = EpgIds.cardLabel;
        CardLabelView cardLabelView = (CardLabelView) ViewBindings.findChildViewById(view, i);
        if (cardLabelView != null) {
            i = EpgIds.title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = EpgIds.image;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = EpgIds.guideline;
                    Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, i);
                    if (guideline != null) {
                        i = EpgIds.secondaryGuideline;
                        Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, i);
                        if (guideline2 != null) {
                            i = EpgIds.subtitle;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView2 != null) {
                                i = EpgIds.duration;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView3 != null) {
                                    i = EpgIds.time;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView4 != null) {
                                        // Unlike the other bindings, view is not cast, so any View
                                        // type may serve as the root.
                                        return new EpgProgramItemBinding(view, cardLabelView, textView, imageView, guideline, guideline2, textView2, textView3, textView4);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static EpgProgramItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // A parent is required because the two-argument inflate attaches to it. A null parent
        // fails here with the message parent.
        Objects.requireNonNull(viewGroup, "parent");
        layoutInflater.inflate(EpgLayouts.programItemLayout, viewGroup);
        // Binds the parent rather than an inflated child. Lookups therefore search everything
        // already inside viewGroup, and the binding's root is viewGroup.
        return bind(viewGroup);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
