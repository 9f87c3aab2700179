/*
 * Binds an already inflated search page: a ConstraintLayout root holding a search bar layout, a
 * search bar, a no-results text and a fragment container. Only bind is offered, so the caller
 * supplies the inflated view. bind checks five children and builds the holder.
 */
package com.veltavo.plus.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.atom.AtomText;
import com.veltavo.plus.ui.components.views.molecule.MoleculeSearchBar;

public final class SearchPageBinding implements ViewBinding {
    public final FragmentContainerView frameContainerView;
    public final AtomText noResultsText;
    public final ConstraintLayout root;
    public final ConstraintLayout searchBarLayout;
    public final MoleculeSearchBar searchBarMolecule;

    /**
     * The barrier and the second copy of the root are taken but kept in no field. Only the root,
     * fragment container, no-results text, search bar layout and search bar are exposed.
     */
    public SearchPageBinding(ConstraintLayout constraintLayout, Barrier barrier, FragmentContainerView fragmentContainerView, AtomText atomText, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, MoleculeSearchBar moleculeSearchBar) {
        this.root = constraintLayout;
        this.frameContainerView = fragmentContainerView;
        this.noResultsText = atomText;
        this.searchBarLayout = constraintLayout2;
        this.searchBarMolecule = moleculeSearchBar;
    }

    /**
     * The barrier is checked first, so a layout without barrierSearch fails before any other
     * lookup, with that id named in the message. id is overwritten before each later lookup, so
     * the message reports the first missing child.
     */
    public static SearchPageBinding bind(View view) {
        int id = R.id.barrierSearch;
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, id);
        if (barrier != null) {
            id = R.id.frameContainerView;
            FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(view, id);
            if (fragmentContainerView != null) {
                id = R.id.noResultsText;
                AtomText atomText = (AtomText) ViewBindings.findChildViewById(view, id);
                if (atomText != null) {
                    // The root is cast only after the first three children are found; a root of
                    // another class fails here rather than at construction.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    id = R.id.searchBarLayout;
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                    if (constraintLayout2 != null) {
                        id = R.id.searchBarMolecule;
                        MoleculeSearchBar moleculeSearchBar = (MoleculeSearchBar) ViewBindings.findChildViewById(view, id);
                        if (moleculeSearchBar != null) {
                            return new SearchPageBinding(constraintLayout, barrier, fragmentContainerView, atomText, constraintLayout2, constraintLayout, moleculeSearchBar);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
