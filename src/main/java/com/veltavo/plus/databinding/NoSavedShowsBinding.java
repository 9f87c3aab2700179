/*
 * Binds the layout_no_saved_shows layout. inflate builds it and calls bind, which checks six
 * children in a fixed order and wraps the my_list_account_management child in a nested
 * SignInUpBinding. A missing child stops the search and raises a NullPointerException naming it.
 * The root ConstraintLayout is stored twice, as root and as noSavedShowsLayout.
 */
package com.veltavo.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.atom.AtomButton;
import com.veltavo.plus.ui.components.views.atom.AtomText;

public final class NoSavedShowsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AtomText addShowHint;
    public final AtomButton browseShowsButton;
    /**
     * A nested binding produced by passing the my_list_account_management child to
     * SignInUpBinding.bind.
     */
    public final SignInUpBinding myListAccountManagement;
    // The root layout, exposed once more under its own field
    public final ConstraintLayout noSavedShowsLayout;
    public final Group noSavedShowsGroup;
    public final AtomText noShowsText;

    /**
     * myListHintImg must be present for bind to succeed but is not assigned to any field.
     */
    public NoSavedShowsBinding(ConstraintLayout root, AtomText addShowHint, AtomButton browseShowsButton,
            SignInUpBinding myListAccountManagement, ImageView myListHintImg, ConstraintLayout noSavedShowsLayout,
            Group noSavedShowsGroup, AtomText noShowsText) {
        this.root = root;
        this.addShowHint = addShowHint;
        this.browseShowsButton = browseShowsButton;
        this.myListAccountManagement = myListAccountManagement;
        this.noSavedShowsLayout = noSavedShowsLayout;
        this.noSavedShowsGroup = noSavedShowsGroup;
        this.noShowsText = noShowsText;
    }

    public static NoSavedShowsBinding bind(View view) {
        // i tracks the id being looked up, so the throw at the end names the first child that is
        // absent; e.g. with addShowHint present and browseShowsButton absent, it names
        // browseShowsButton.
        int i = R.id.addShowHint;
        AtomText atomText = (AtomText) ViewBindings.findChildViewById(view, R.id.addShowHint);
        if (atomText != null) {
            i = R.id.browseShowsButton;
            AtomButton atomButton = (AtomButton) ViewBindings.findChildViewById(view, R.id.browseShowsButton);
            if (atomButton != null) {
                i = R.id.my_list_account_management;
                // Kept as a plain View because it is handed on to SignInUpBinding.bind rather than
                // stored directly.
                View accountManagementView = ViewBindings.findChildViewById(view, R.id.my_list_account_management);
                if (accountManagementView != null) {
                    // This call runs before myListHintImg is checked. Any exception thrown inside
                    // the nested bind propagates from here, and the later lookups never run.
                    SignInUpBinding bind = SignInUpBinding.bind(accountManagementView);
                    i = R.id.myListHintImg;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.myListHintImg);
                    if (imageView != null) {
                        // The cast happens only after the first four children are found. A root
                        // that is not a ConstraintLayout raises ClassCastException here.
                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                        i = R.id.noSavedShowsGroup;
                        Group group = (Group) ViewBindings.findChildViewById(view, R.id.noSavedShowsGroup);
                        if (group != null) {
                            i = R.id.noShowsText;
                            AtomText atomText2 = (AtomText) ViewBindings.findChildViewById(view, R.id.noShowsText);
                            if (atomText2 != null) {
                                // constraintLayout fills both root and noSavedShowsLayout.
                                // imageView is accepted by the constructor and dropped.
                                NoSavedShowsBinding noSavedShowsBinding = new NoSavedShowsBinding(constraintLayout, atomText, atomButton, bind, imageView, constraintLayout, group, atomText2);
                                return noSavedShowsBinding;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static NoSavedShowsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent is passed with attach set to false so its layout params apply to the root.
        // Adding the view is left to the z check below, and a true z needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.layout_no_saved_shows, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
