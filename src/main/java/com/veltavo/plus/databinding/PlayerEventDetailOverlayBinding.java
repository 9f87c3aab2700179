/*
 * Checks and wraps the player event detail overlay. bind looks up seventeen child views of fixed
 * types beneath a ConstraintLayout root and, once every one is found, constructs the binding,
 * whose only exposed field is the root. The lookups are nested, so they run strictly in source
 * order and the first absent child ends the chain. inflate creates the view tree from
 * player_event_detail_overlay and hands it to bind, so both entry points share the same checks.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;

public final class PlayerEventDetailOverlayBinding implements ViewBinding {
    public final ConstraintLayout root;

    /**
     * After the root, the parameter order mirrors the lookup order in bind. Any new child view
     * needs a matching parameter inserted at the same position in both places.
     */
    public PlayerEventDetailOverlayBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, LinearLayout linearLayout, ProgressBar progressBar, LinearLayout linearLayout2, Button button, ImageView imageView3, TextView textView, TextView textView2, ImageView imageView4, Button button2, ImageView imageView5, Button button3, ImageView imageView6, LinearLayout linearLayout3, TextView textView3, TextView textView4) {
       super();
       this.root = constraintLayout;
    }

    /**
     * Each step overwrites id before its lookup, so id names the view being sought when a check
     * failed. For example, if clock through overlayErrorText are present but overlayErrorTitle is
     * missing, control skips every remaining branch and the exception reports overlayErrorTitle.
     */
    public static PlayerEventDetailOverlayBinding bind(View view) {
        int id = R.id.clock;
        // The cast is explicit, so a child with the right id but an unrelated class throws
        // ClassCastException instead of being treated as missing.
        ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, id);
        if(imageView != null) {
            id = R.id.crossButton;
            ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(view, id);
            if(imageView2 != null) {
                id = R.id.ctaContainerLayout;
                LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
                if(linearLayout != null) {
                    id = R.id.loadingSpinner;
                    // The spinner is required like every other child, so a layout without
                    // loadingSpinner cannot be bound through this class.
                    ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(view, id);
                    if(progressBar != null) {
                        id = R.id.logoLayout;
                        LinearLayout linearLayout2 = (LinearLayout)ViewBindings.findChildViewById(view, id);
                        if(linearLayout2 != null) {
                            id = R.id.overlayCenterButton;
                            // Button lookups cast to android.widget.Button, so any Button subclass
                            // passes, while a view of another class with this id throws
                            // ClassCastException.
                            Button button = (Button)ViewBindings.findChildViewById(view, id);
                            if(button != null) {
                                id = R.id.overlayCenterLogo;
                                ImageView imageView3 = (ImageView)ViewBindings.findChildViewById(view, id);
                                if(imageView3 != null) {
                                    id = R.id.overlayErrorText;
                                    TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
                                    if(textView != null) {
                                        id = R.id.overlayErrorTitle;
                                        TextView textView2 = (TextView)ViewBindings.findChildViewById(view, id);
                                        if(textView2 != null) {
                                            id = R.id.overlayImage;
                                            ImageView imageView4 = (ImageView)ViewBindings.findChildViewById(view, id);
                                            if(imageView4 != null) {
                                                id = R.id.overlayLeftButton;
                                                Button button2 = (Button)ViewBindings.findChildViewById(view, id);
                                                if(button2 != null) {
                                                    id = R.id.overlayLeftLogo;
                                                    ImageView imageView5 = (ImageView)ViewBindings.findChildViewById(view, id);
                                                    if(imageView5 != null) {
                                                        id = R.id.overlayRightButton;
                                                        Button button3 = (Button)ViewBindings.findChildViewById(view, id);
                                                        if(button3 != null) {
                                                            id = R.id.overlayRightLogo;
                                                            ImageView imageView6 = (ImageView)ViewBindings.findChildViewById(view, id);
                                                            if(imageView6 != null) {
                                                                id = R.id.watchLiveLayout;
                                                                LinearLayout linearLayout3 = (LinearLayout)ViewBindings.findChildViewById(view, id);
                                                                if(linearLayout3 != null) {
                                                                    id = R.id.watchLiveText;
                                                                    TextView textView3 = (TextView)ViewBindings.findChildViewById(view, id);
                                                                    if(textView3 != null) {
                                                                        id = R.id.watchTimeText;
                                                                        TextView textView4 = (TextView)ViewBindings.findChildViewById(view, id);
                                                                        if(textView4 != null) {
                                                                            // This is reached only when all seventeen lookups
                                                                            // succeed. The root cast happens last, so a root
                                                                            // that is not a ConstraintLayout but does contain
                                                                            // these children fails here with ClassCastException.
                                                                            return new PlayerEventDetailOverlayBinding(((ConstraintLayout)view), imageView, imageView2, linearLayout, progressBar, linearLayout2, button, imageView3, textView, textView2, imageView4, button2, imageView5, button3, imageView6, linearLayout3, textView3, textView4);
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
                }
            }
        }
        // This is the shared exit for every failed lookup; getResourceName turns the numeric id
        // into its resource name for the message.
        throw new NullPointerException(("Missing required view with ID: " + view.getResources().getResourceName(id)));
    }

    public static PlayerEventDetailOverlayBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating with attachToParent false lets the parent supply layout parameters without
        // adding the view. addView then attaches it when z is true, which requires viewGroup to be
        // non-null.
        View view = layoutInflater.inflate(R.layout.player_event_detail_overlay, viewGroup, false);
        if(z) {
            viewGroup.addView(view);
        }
        // bind runs after the optional attach, so a missing child throws even though the view may
        // already be in viewGroup's hierarchy.
        return PlayerEventDetailOverlayBinding.bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
