package com.veltavo.plus.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.atom.AtomText;

/**
 * Binding for layout/fragment_profile_image_selector.xml: the profile image picker: its title and
 * the box the image grid is added to.
 */
public final class FragmentProfileImageSelectorBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AtomText profileTitle;
    public final FrameLayout gridDock;

    private FragmentProfileImageSelectorBinding(ConstraintLayout rootView, AtomText profileTitle, FrameLayout gridDock) {
        this.rootView = rootView;
        this.profileTitle = profileTitle;
        this.gridDock = gridDock;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** Looks each view up below the root in order; the first one missing is named in the exception. */
    public static FragmentProfileImageSelectorBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.profileTitle;
            AtomText profileTitle = ViewBindings.findChildViewById(rootView, id);
            if (profileTitle == null) {
                break missingId;
            }
            id = R.id.gridDock;
            FrameLayout gridDock = ViewBindings.findChildViewById(rootView, id);
            if (gridDock == null) {
                break missingId;
            }
            return new FragmentProfileImageSelectorBinding((ConstraintLayout) rootView, profileTitle, gridDock);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
