/*
 * Binds the views of the PIN keypad layout to typed final fields, so callers can reach them
 * without repeated lookups. The static bind method looks up each required child by id in a fixed
 * order. The inflate method builds the layout from TelevisionLayoutIds.layoutPinKeypad and then
 * hands its root to bind. The first lookup that comes back null stops the chain, and the thrown
 * exception names its id. One field group and two guidelines are checked for presence but not
 * stored, so the finished binding holds the root plus 23 child views.
 */
package com.veltavo.plus.parentalControls.television.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.plus.parentalControls.television.TelevisionIds;
import com.veltavo.plus.parentalControls.television.TelevisionLayoutIds;

/**
 * Instances built by bind have a non-null reference in every field, because bind returns only
 * after all 26 lookups succeed. The constructor itself checks nothing.
 */
public final class PinKeypadBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    public final ConstraintLayout rootView;

    /**
     * pinButton1 through pinButton10 each come from their own id in TelevisionIds. The binding
     * attaches no listeners or labels to them.
     */
    public final Button pinButton1;

    public final Button pinButton10;

    public final Button pinButton2;

    public final Button pinButton3;

    /**
     * A ConstraintLayout found beneath the root, kept as a reference separate from rootView.
     */
    public final ConstraintLayout pinKeypadLayout;

    public final Button pinButton4;

    public final Button pinButton5;

    public final Button pinButton6;

    public final Button pinButton7;

    public final Button pinButton8;

    public final Button pinButton9;

    /**
     * Backspace key, looked up in bind right after pinButton10.
     */
    public final Button pinButtonBackspace;

    public final TextView pinTitleText;

    /**
     * The four indicators are typed as plain View, so a view of any class under those ids
     * satisfies the lookup.
     */
    public final View pinFieldIndicator1;

    public final View pinFieldIndicator2;

    public final View pinFieldIndicator3;

    public final View pinFieldIndicator4;

    public final TextView pinDescriptionText;

    /**
     * The four entry fields are cast to EditText when looked up, so a different view class under
     * one of those ids fails the cast.
     */
    public final EditText pinField1;

    public final EditText pinField2;

    public final EditText pinField3;

    public final EditText pinField4;

    /**
     * Last view looked up in bind, so its presence is checked only after every other required view
     * has been found.
     */
    public final TextView pinErrorText;

    // The group and the guidelines are only required to be present; they are not kept.
    public PinKeypadBinding(ConstraintLayout rootView, Button pinButton1, Button pinButton2,
            Button pinButton3, ConstraintLayout pinKeypadLayout, Button pinButton4,
            Button pinButton5, Button pinButton6, Button pinButton7, Button pinButton8,
            Button pinButton9, Button pinButton10, Button pinButtonBackspace, Group pinFieldGroup,
            TextView pinTitleText, View pinFieldIndicator1, View pinFieldIndicator2,
            View pinFieldIndicator3, View pinFieldIndicator4, TextView pinDescriptionText,
            Guideline firstGuideline, Guideline secondGuideline, EditText pinField1,
            EditText pinField2, EditText pinField3, EditText pinField4, TextView pinErrorText) {
        // Each parameter is copied straight into its field with no null check, so a caller using
        // this constructor directly must supply non-null views.
        this.rootView = rootView;
        this.pinButton1 = pinButton1;
        this.pinButton2 = pinButton2;
        this.pinButton3 = pinButton3;
        this.pinKeypadLayout = pinKeypadLayout;
        this.pinButton4 = pinButton4;
        this.pinButton5 = pinButton5;
        this.pinButton6 = pinButton6;
        this.pinButton7 = pinButton7;
        this.pinButton8 = pinButton8;
        this.pinButton9 = pinButton9;
        this.pinButton10 = pinButton10;
        this.pinButtonBackspace = pinButtonBackspace;
        this.pinTitleText = pinTitleText;
        this.pinFieldIndicator1 = pinFieldIndicator1;
        this.pinFieldIndicator2 = pinFieldIndicator2;
        this.pinFieldIndicator3 = pinFieldIndicator3;
        this.pinFieldIndicator4 = pinFieldIndicator4;
        this.pinDescriptionText = pinDescriptionText;
        this.pinField1 = pinField1;
        this.pinField2 = pinField2;
        this.pinField3 = pinField3;
        this.pinField4 = pinField4;
        this.pinErrorText = pinErrorText;
    }

    /**
     * Narrows the View return type of ViewBinding to ConstraintLayout, so callers get the concrete
     * layout without casting.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Each lookup runs only if every earlier one succeeded. Because of this nesting, one missing
     * view skips all later lookups and falls through to the exception at the end.
     */
    public static PinKeypadBinding bind(View rootView) {
        // id is reassigned before every lookup, so after a failed lookup it still holds the id
        // that was not found.
        int id = TelevisionIds.pinButton1;
        // pinButton1 is the first lookup; if it is missing, no other view is looked up and the
        // message names its id.
        Button pinButton1 = ViewBindings.findChildViewById(rootView, id);
        if (pinButton1 != null) {
            id = TelevisionIds.pinButton2;
            Button pinButton2 = ViewBindings.findChildViewById(rootView, id);
            if (pinButton2 != null) {
                id = TelevisionIds.pinButton3;
                Button pinButton3 = ViewBindings.findChildViewById(rootView, id);
                if (pinButton3 != null) {
                    id = TelevisionIds.pinKeypadLayout;
                    // ViewBindings.findChildViewById searches the root's children and their
                    // descendants, so this inner layout is found below the root and never matched
                    // against the root itself.
                    ConstraintLayout pinKeypadLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (pinKeypadLayout != null) {
                        id = TelevisionIds.pinButton4;
                        Button pinButton4 = ViewBindings.findChildViewById(rootView, id);
                        if (pinButton4 != null) {
                            id = TelevisionIds.pinButton5;
                            Button pinButton5 = ViewBindings.findChildViewById(rootView, id);
                            if (pinButton5 != null) {
                                id = TelevisionIds.pinButton6;
                                Button pinButton6 = ViewBindings.findChildViewById(rootView, id);
                                if (pinButton6 != null) {
                                    id = TelevisionIds.pinButton7;
                                    Button pinButton7 = ViewBindings.findChildViewById(rootView, id);
                                    if (pinButton7 != null) {
                                        id = TelevisionIds.pinButton8;
                                        Button pinButton8 = ViewBindings.findChildViewById(rootView, id);
                                        if (pinButton8 != null) {
                                            id = TelevisionIds.pinButton9;
                                            Button pinButton9 = ViewBindings.findChildViewById(rootView, id);
                                            if (pinButton9 != null) {
                                                // pinButton10 is looked up after pinButton9,
                                                // following the numeric order of the names rather
                                                // than the order of the field declarations.
                                                id = TelevisionIds.pinButton10;
                                                Button pinButton10 = ViewBindings.findChildViewById(rootView, id);
                                                if (pinButton10 != null) {
                                                    id = TelevisionIds.pinButtonBackspace;
                                                    Button pinButtonBackspace = ViewBindings.findChildViewById(rootView, id);
                                                    if (pinButtonBackspace != null) {
                                                        id = TelevisionIds.pinFieldGroup;
                                                        // The group must exist for bind to succeed, even
                                                        // though the constructor discards it.
                                                        Group pinFieldGroup = (Group) ViewBindings.findChildViewById(rootView, id);
                                                        if (pinFieldGroup != null) {
                                                            id = TelevisionIds.pinTitleText;
                                                            TextView pinTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (pinTitleText != null) {
                                                                id = TelevisionIds.pinFieldIndicator1;
                                                                View pinFieldIndicator1 = ViewBindings.findChildViewById(rootView, id);
                                                                if (pinFieldIndicator1 != null) {
                                                                    id = TelevisionIds.pinFieldIndicator2;
                                                                    View pinFieldIndicator2 = ViewBindings.findChildViewById(rootView, id);
                                                                    if (pinFieldIndicator2 != null) {
                                                                        id = TelevisionIds.pinFieldIndicator3;
                                                                        View pinFieldIndicator3 = ViewBindings.findChildViewById(rootView, id);
                                                                        if (pinFieldIndicator3 != null) {
                                                                            id = TelevisionIds.pinFieldIndicator4;
                                                                            View pinFieldIndicator4 = ViewBindings.findChildViewById(rootView, id);
                                                                            if (pinFieldIndicator4 != null) {
                                                                                id = TelevisionIds.pinDescriptionText;
                                                                                TextView pinDescriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (pinDescriptionText != null) {
                                                                                    id = TelevisionIds.firstGuideline;
                                                                                    // Both guidelines are likewise required only for the
                                                                                    // presence check.
                                                                                    Guideline firstGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (firstGuideline != null) {
                                                                                        id = TelevisionIds.secondGuideline;
                                                                                        Guideline secondGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (secondGuideline != null) {
                                                                                            id = TelevisionIds.pinField1;
                                                                                            EditText pinField1 = (EditText) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (pinField1 != null) {
                                                                                                id = TelevisionIds.pinField2;
                                                                                                EditText pinField2 = (EditText) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (pinField2 != null) {
                                                                                                    id = TelevisionIds.pinField3;
                                                                                                    EditText pinField3 = (EditText) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (pinField3 != null) {
                                                                                                        id = TelevisionIds.pinField4;
                                                                                                        EditText pinField4 = (EditText) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (pinField4 != null) {
                                                                                                            id = TelevisionIds.pinErrorText;
                                                                                                            TextView pinErrorText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (pinErrorText != null) {
                                                                                                                // Reached only when all lookups succeeded. The root
                                                                                                                // is cast to ConstraintLayout here, so a root of
                                                                                                                // another view class throws ClassCastException
                                                                                                                // instead of the missing-view exception.
                                                                                                                return new PinKeypadBinding((ConstraintLayout) rootView, pinButton1, pinButton2, pinButton3, pinKeypadLayout, pinButton4, pinButton5, pinButton6, pinButton7, pinButton8, pinButton9, pinButton10, pinButtonBackspace, pinFieldGroup, pinTitleText, pinFieldIndicator1, pinFieldIndicator2, pinFieldIndicator3, pinFieldIndicator4, pinDescriptionText, firstGuideline, secondGuideline, pinField1, pinField2, pinField3, pinField4, pinErrorText);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if pinButton1, pinButton2 and pinButton3 are found but the keypad layout is
        // not, id still equals TelevisionIds.pinKeypadLayout, and its full resource name from
        // getResourceName is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers need no throws clause, and a missing view surfaces at
        // bind time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it. When
     * it is false, parent may be null and is only passed to the inflater.
     */
    public static PinKeypadBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false always returns the layout's own root, which is what
        // bind needs. Passing parent still lets the inflater build layout params for that root.
        View root = inflater.inflate(TelevisionLayoutIds.layoutPinKeypad, parent, false);
        if (attachToParent) {
            // Attaching after inflation keeps the returned root as the keypad layout rather than
            // the parent.
            parent.addView(root);
        }
        // bind runs after any attachment, so a missing view throws after the root has already been
        // added to parent.
        return bind(root);
    }
}
