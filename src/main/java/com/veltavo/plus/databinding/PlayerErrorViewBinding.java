/*
 * Wraps an already-inflated player error view whose root is the custom DplusPlayerErrorViewTV.
 * bind checks seven children in order: a back-button image, then the code, message, help, retry,
 * support and title texts. The error code, retry and title texts are exposed as fields, and
 * getRoot returns the custom root type.
 */
package com.veltavo.plus.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.DplusPlayerErrorViewTV;

public final class PlayerErrorViewBinding implements ViewBinding {
    /**
     * Bound from error_code; errorRetry and errorTitle come from error_retry and error_title.
     */
    public final TextView errorCode;
    public final TextView errorRetry;
    public final TextView errorTitle;
    public final DplusPlayerErrorViewTV rootView;

    /**
     * Parameters follow the lookup order after the root. Six TextView parameters share a type, so
     * swapped arguments would compile while binding a field to the wrong text.
     */
    public PlayerErrorViewBinding(DplusPlayerErrorViewTV dplusPlayerErrorViewTV, ImageView imageView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        this.rootView = dplusPlayerErrorViewTV;
        this.errorCode = textView;
        this.errorRetry = textView4;
        this.errorTitle = textView6;
    }

    public static PlayerErrorViewBinding bind(View view) {
        // i is reassigned before each lookup. If error_back_button and error_code exist but
        // error_message does not, the exception names error_message.
        int i = R.id.error_back_button;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.error_back_button);
        if (imageView != null) {
            i = R.id.error_code;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.error_code);
            if (textView != null) {
                i = R.id.error_message;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.error_message);
                if (textView2 != null) {
                    i = R.id.error_need_help;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.error_need_help);
                    if (textView3 != null) {
                        i = R.id.error_retry;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.error_retry);
                        if (textView4 != null) {
                            i = R.id.error_support;
                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.error_support);
                            if (textView5 != null) {
                                i = R.id.error_title;
                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.error_title);
                                if (textView6 != null) {
                                    // The root is cast to DplusPlayerErrorViewTV only once every
                                    // child is found, so bind must be given that view itself, not
                                    // a parent holding it.
                                    return new PlayerErrorViewBinding((DplusPlayerErrorViewTV) view, imageView, textView, textView2, textView3, textView4, textView5, textView6);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public DplusPlayerErrorViewTV getRoot() {
        return this.rootView;
    }
}
