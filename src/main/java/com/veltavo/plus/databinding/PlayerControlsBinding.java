/*
 * Binds the player transport controls layout: fast-forward and rewind icons, the position text and
 * a time bar. Only bind is provided, so the caller supplies a view that already holds this layout.
 * Bind checks fourteen children in a fixed order, throws naming the first one missing, and keeps
 * four of them as fields. The root is used as a plain View without a cast, so any view type that
 * contains these children will do.
 */
package com.veltavo.plus.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.playerview.controls.ui.AdAwareTimeBar;

public final class PlayerControlsBinding implements androidx.viewbinding.ViewBinding {
    public final AppCompatImageView playerFfwd;
    public final TextView playerPosition;
    public final AdAwareTimeBar playerProgressBar;
    public final AppCompatImageView playerRwd;
    public final View rootView;

    /**
     * Receives every checked child in lookup order, including the live label container, guideline,
     * duration and speed texts, play and pause views, and the go-to-live texts. Only fast-forward,
     * position, time bar and rewind get a field.
     */
    public PlayerControlsBinding(final View rootView, final ConstraintLayout constraintLayout, final View view, final Guideline guideline, final TextView textView, final AppCompatImageView playerFfwd, final AppCompatTextView appCompatTextView, final TextView textView2, final TextView textView3, final View view2, final View view3, final TextView playerPosition, final AdAwareTimeBar playerProgressBar, final AppCompatImageView playerRwd, final AppCompatTextView appCompatTextView2) {
        this.rootView = rootView;
        this.playerFfwd = playerFfwd;
        this.playerPosition = playerPosition;
        this.playerProgressBar = playerProgressBar;
        this.playerRwd = playerRwd;
    }

    /**
     * id is reassigned before each lookup, so on failure it holds the ID of the first absent
     * child. With fourteen steps, reordering the nesting changes which view is reported when more
     * than one is missing.
     */
    public static PlayerControlsBinding bind(final View view) {
        int id = R.id.live_label_container;
        final ConstraintLayout constraintLayout = (ConstraintLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.live_label_container);
        if (constraintLayout != null) {
            id = R.id.play_pause_box;
            // play_pause_box, player_pause and player_play are fetched as plain View, so any view
            // type satisfies them; every other child is cast and must match its declared widget
            // class.
            final View playPauseBox = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.play_pause_box);
            if (playPauseBox != null) {
                id = R.id.player_controls_vertical_guideline;
                final Guideline guideline = (Guideline)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.player_controls_vertical_guideline);
                if (guideline != null) {
                    id = R.id.player_duration;
                    final TextView textView = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.player_duration);
                    if (textView != null) {
                        id = R.id.player_ffwd;
                        // player_ffwd and player_rwd must be AppCompatImageView or a subclass, and
                        // their speed labels must be AppCompatTextView.
                        final AppCompatImageView appCompatImageView = (AppCompatImageView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.player_ffwd);
                        if (appCompatImageView != null) {
                            id = R.id.player_ffwd_speed;
                            final AppCompatTextView appCompatTextView = (AppCompatTextView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.player_ffwd_speed);
                            if (appCompatTextView != null) {
                                id = R.id.player_goto_live;
                                final TextView textView2 = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.player_goto_live);
                                if (textView2 != null) {
                                    id = R.id.player_goto_onnow;
                                    final TextView textView3 = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.player_goto_onnow);
                                    if (textView3 != null) {
                                        id = R.id.player_pause;
                                        final View playerPause = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.player_pause);
                                        if (playerPause != null) {
                                            id = R.id.player_play;
                                            final View playerPlay = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.player_play);
                                            if (playerPlay != null) {
                                                id = R.id.player_position;
                                                final TextView textView4 = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.player_position);
                                                if (textView4 != null) {
                                                    id = R.id.player_progress_bar;
                                                    final AdAwareTimeBar adAwareTimeBar = (AdAwareTimeBar)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.player_progress_bar);
                                                    if (adAwareTimeBar != null) {
                                                        id = R.id.player_rwd;
                                                        final AppCompatImageView appCompatImageView2 = (AppCompatImageView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.player_rwd);
                                                        if (appCompatImageView2 != null) {
                                                            id = R.id.player_rwd_speed;
                                                            final AppCompatTextView appCompatTextView2 = (AppCompatTextView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.player_rwd_speed);
                                                            if (appCompatTextView2 != null) {
                                                                // Arguments must follow the constructor exactly.
                                                                // Many parameters share the TextView or View type,
                                                                // so swapping two would still compile yet store the
                                                                // wrong view in playerPosition or another field.
                                                                return new PlayerControlsBinding(view, constraintLayout, playPauseBox, guideline, textView, appCompatImageView, appCompatTextView, textView2, textView3, playerPause, playerPlay, textView4, adAwareTimeBar, appCompatImageView2, appCompatTextView2);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if player_goto_onnow is missing, the seven lookups before it succeed, id
        // becomes R.id.player_goto_onnow and the message names it; the later children are never
        // checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
