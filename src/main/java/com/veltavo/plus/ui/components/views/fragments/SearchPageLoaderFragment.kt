package com.veltavo.plus.ui.components.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltavo.luna.presentation.pagerenderer.LunaPageLoaderBaseFragment
import com.veltavo.plus.databinding.SearchPageHolderBinding

/**
 * Page loader whose page container is the swipe-refresh view of the search holder layout.
 */
class SearchPageLoaderFragment : LunaPageLoaderBaseFragment() {
    /**
     * Held only between onCreateView and onDestroyView so the view tree is not kept past the
     * view's life.
     */
    private var binding: SearchPageHolderBinding? = null

    override val pageContainer: ViewGroup
        get() = requireBinding().swipeRefresh

    /**
     * Throws if called before onCreateView or after onDestroyView, so pageContainer is only valid while
     * the view exists.
     */
    private fun requireBinding(): SearchPageHolderBinding {
        return binding!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        val newBinding = SearchPageHolderBinding.inflate(
            inflater,
            container,
            false
        )
        binding = newBinding
        return newBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped after super so the base class can still reach pageContainer while tearing down.
        binding = null
    }
}
