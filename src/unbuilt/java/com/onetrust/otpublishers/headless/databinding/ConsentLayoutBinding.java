/*
 * Turns an inflated layout into a typed holder of its child views. The static bind method takes
 * the root view, looks up each required child by its id from ResourceIds in a fixed order, and
 * casts each one to its widget class. It also casts the root itself, then hands everything to the
 * constructor, which copies part of it into public final fields. If any lookup comes back null,
 * bind throws before creating an object, so no binding is ever partly filled. After that the
 * holder keeps no other state, and getRoot returns the same root that bind received.
 */
package com.onetrust.otpublishers.headless.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.onetrust.otpublishers.headless.ResourceIds;

/**
 * Binds the views of one layout to typed fields. bind insists that every listed id is present,
 * including the extra switches, titles, list layout and view1, which are looked up but not kept in
 * fields.
 */
public final class ConsentLayoutBinding implements ViewBinding {

    /**
     * When built by bind, this is the view passed to bind, cast to RelativeLayout. It is also the
     * value getRoot returns.
     */
    public final RelativeLayout rootView;
    public final TextView labelText;
    /**
     * Only sw2 is kept of the three switches. sw3 and sw4 must exist for bind to succeed, but no
     * field refers to them afterward.
     */
    public final SwitchCompat sw2;
    public final ImageView toggleIcon;
    public final AppCompatButton acceptButton;
    public final AppCompatButton rejectButton;
    public final AppCompatButton settingsButton;
    public final ImageView closeButton;
    public final RelativeLayout headerLayout;
    public final RecyclerView purposeList;
    /**
     * Written out in full, this is the same AppCompat SearchView as the import. A layout that uses
     * the platform android.widget.SearchView under this id would fail the cast in bind.
     */
    public final androidx.appcompat.widget.SearchView etSearch;
    public final CardView card;
    public final TextView description;
    /**
     * The field is typed Button, and bind casts to Button. Whatever view has this id must
     * therefore be a Button or a subclass of it, whatever its name suggests.
     */
    public final Button textView;
    /**
     * When built by bind, this holds the same object as rootView.
     */
    public final RelativeLayout layout;
    /**
     * view2 is stored as a plain View with no cast, so any widget class is accepted under its id.
     * view1 is checked the same way but not kept.
     */
    public final View view2;

    /**
     * bind passes the same root view as both rootView and layout, so those two fields always hold
     * the same object.
     */
    public ConsentLayoutBinding(RelativeLayout rootView, TextView labelText, SwitchCompat sw2,
                                SwitchCompat sw3, SwitchCompat sw4, ImageView toggleIcon,
                                AppCompatButton acceptButton, AppCompatButton rejectButton,
                                AppCompatButton settingsButton, TextView title,
                                ImageView closeButton, RelativeLayout headerLayout,
                                TextView toolbarTitle, RecyclerView purposeList,
                                LinearLayout purposeSdkListLayout,
                                androidx.appcompat.widget.SearchView etSearch,
                                CardView card, TextView description, Button textView,
                                RelativeLayout layout, View view1, View view2) {
        // The assignments check nothing. A caller that uses this constructor directly instead of
        // bind can store nulls, or a layout that differs from rootView.
        this.rootView = rootView;
        this.labelText = labelText;
        this.sw2 = sw2;
        this.toggleIcon = toggleIcon;
        this.acceptButton = acceptButton;
        this.rejectButton = rejectButton;
        this.settingsButton = settingsButton;
        this.closeButton = closeButton;
        this.headerLayout = headerLayout;
        this.purposeList = purposeList;
        this.etSearch = etSearch;
        this.card = card;
        this.description = description;
        this.textView = textView;
        this.layout = layout;
        this.view2 = view2;
    }

    /**
     * Lookups run in a fixed order and stop at the first missing view. id is reassigned before
     * each lookup, so on failure it still holds the id that was not found. For example, if
     * labelText and sw2 exist but sw3 does not, the exception names the sw3 resource.
     */
    public static ConsentLayoutBinding bind(View view) {
        // When several views are missing, the order of these assignments decides which one gets
        // reported. Only the first missing one in this order is named. For example, if both
        // toggleIcon and card are absent, the message names toggleIcon, because its lookup runs
        // earlier.
        int id = ResourceIds.labelText;
        // Each result is cast to the expected widget class. A view that has the right id but a
        // different class throws ClassCastException, not the missing-view exception.
        TextView labelText = (TextView) view.findViewById(id);
        // Each check guards every lookup nested inside it. When a check fails, control leaves the
        // whole nest and falls through to the throw at the end of the method.
        if (labelText != null) {
            id = ResourceIds.sw2;
            // findViewById searches the given view and all of its descendants, so a match at any
            // depth counts. If two views share an id, whichever one findViewById returns is the
            // one bound.
            SwitchCompat sw2 = (SwitchCompat) view.findViewById(id);
            if (sw2 != null) {
                id = ResourceIds.sw3;
                SwitchCompat sw3 = (SwitchCompat) view.findViewById(id);
                if (sw3 != null) {
                    id = ResourceIds.sw4;
                    SwitchCompat sw4 = (SwitchCompat) view.findViewById(id);
                    if (sw4 != null) {
                        id = ResourceIds.toggleIcon;
                        ImageView toggleIcon = (ImageView) view.findViewById(id);
                        if (toggleIcon != null) {
                            id = ResourceIds.acceptButton;
                            AppCompatButton acceptButton = (AppCompatButton) view.findViewById(id);
                            if (acceptButton != null) {
                                id = ResourceIds.rejectButton;
                                AppCompatButton rejectButton = (AppCompatButton) view.findViewById(id);
                                if (rejectButton != null) {
                                    id = ResourceIds.settingsButton;
                                    AppCompatButton settingsButton = (AppCompatButton) view.findViewById(id);
                                    if (settingsButton != null) {
                                        id = ResourceIds.title;
                                        TextView title = (TextView) view.findViewById(id);
                                        if (title != null) {
                                            id = ResourceIds.closeButton;
                                            ImageView closeButton = (ImageView) view.findViewById(id);
                                            if (closeButton != null) {
                                                id = ResourceIds.headerLayout;
                                                RelativeLayout headerLayout = (RelativeLayout) view.findViewById(id);
                                                if (headerLayout != null) {
                                                    id = ResourceIds.toolbarTitle;
                                                    TextView toolbarTitle = (TextView) view.findViewById(id);
                                                    if (toolbarTitle != null) {
                                                        id = ResourceIds.purposeList;
                                                        RecyclerView purposeList = (RecyclerView) view.findViewById(id);
                                                        if (purposeList != null) {
                                                            id = ResourceIds.purposeSdkListLayout;
                                                            // This LinearLayout only has to be present and of
                                                            // the right class. It is passed to the constructor
                                                            // but stored in no field.
                                                            LinearLayout purposeSdkListLayout =
                                                                    (LinearLayout) view.findViewById(id);
                                                            if (purposeSdkListLayout != null) {
                                                                id = ResourceIds.etSearch;
                                                                androidx.appcompat.widget.SearchView etSearch =
                                                                        (androidx.appcompat.widget.SearchView) view.findViewById(id);
                                                                if (etSearch != null) {
                                                                    id = ResourceIds.card;
                                                                    CardView card = (CardView) view.findViewById(id);
                                                                    if (card != null) {
                                                                        id = ResourceIds.description;
                                                                        TextView description = (TextView) view.findViewById(id);
                                                                        if (description != null) {
                                                                            id = ResourceIds.textView;
                                                                            Button textView = (Button) view.findViewById(id);
                                                                            if (textView != null) {
                                                                                // The root is cast, not looked up, and id is left
                                                                                // unchanged. A root that is not a RelativeLayout
                                                                                // therefore fails here with ClassCastException.
                                                                                RelativeLayout layout =
                                                                                        (RelativeLayout) view;
                                                                                // view1 and view2 are looked up only after the root
                                                                                // cast. A root that is not a RelativeLayout throws
                                                                                // ClassCastException even when view1 or view2 is
                                                                                // also missing, so that exception hides the
                                                                                // missing-view message.
                                                                                id = ResourceIds.view1;
                                                                                View view1 = view.findViewById(id);
                                                                                if (view1 != null) {
                                                                                    id = ResourceIds.view2;
                                                                                    View view2 = view.findViewById(id);
                                                                                    if (view2 != null) {
                                                                                        // The arguments must follow the constructor's
                                                                                        // parameter order exactly. Several neighbours share
                                                                                        // a type: four TextViews, three AppCompatButtons and
                                                                                        // three SwitchCompats. Swapping two of them still
                                                                                        // compiles, but it binds the wrong widget to a
                                                                                        // field. The root is passed twice, as the first and
                                                                                        // twentieth arguments.
                                                                                        return new ConsentLayoutBinding
                                                                                                (layout, labelText, sw2, sw3,
                                                                                                        sw4, toggleIcon, acceptButton,
                                                                                                        rejectButton, settingsButton,
                                                                                                        title, closeButton, headerLayout,
                                                                                                        toolbarTitle, purposeList,
                                                                                                        purposeSdkListLayout, etSearch,
                                                                                                        card, description, textView,
                                                                                                        layout, view1, view2);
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
        // This is reached only when a lookup returned null. getResourceName turns id into its
        // package:type/name form for the message.
        throw new NullPointerException
                ("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the same view that bind received.
     */
    @Override
    public RelativeLayout getRoot() {
        // The return type is narrowed to RelativeLayout, so callers get the concrete root class
        // without a cast.
        return rootView;
    }
}
