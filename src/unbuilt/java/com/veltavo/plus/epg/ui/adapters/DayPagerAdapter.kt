package com.veltavo.plus.epg.ui.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.x
import com.veltavo.luna.core.models.presentation.PageLoadArguments
import com.veltavo.plus.epg.presentation.mappers.PageFilterMapper
import com.veltavo.plus.epg.presentation.viewmodels.EpgParentPageViewModel
import com.veltavo.plus.epg.ui.providers.createPageLoaderFragment

internal class DayPagerAdapter(
    fragmentManager: FragmentManager,
    childPageId: String,
    val pageLoadParameters: EpgParentPageViewModel.PageLoadParameters,
    val pageDayMapper: PageFilterMapper = PageFilterMapper(childPageId, pageLoadParameters.preloadedPage)
) : x(fragmentManager, 1 /* resume only the current fragment */) {

    /**
     * Fragments left in the manager from an earlier adapter are removed in one transaction before
     * new pages are created.
     */
    init {
        fragmentManager.m().apply {
            fragmentManager.fragments.forEach { fragment -> s(fragment) }
            l()
        }
    }

    /**
     * One page per day in pageLoadRequest; an empty list yields no pages.
     */
    override fun getCount(): Int = pageLoadParameters.pageLoadRequest.size

    override fun getItem(position: Int): Fragment =
        createPageLoaderFragment().also {
            val day = pageLoadParameters.pageLoadRequest[position]
            // Every day page loads as a first page without forcing a reload, filtered by that
            // day's apiDate.
            val arguments = PageLoadArguments(
                pageLoadParameters.pageLoadRequest2,
                pageDayMapper.filterByDay(day.apiDate),
                firstPage = true,
                forceReload = false
            )
            it.arguments = arguments.toBundle()
        }

    override fun getPageTitle(position: Int): String? {
        return (pageLoadParameters.pageLoadRequest[position]).label
    }

    /**
     * POSITION_NONE makes the pager drop and recreate every page whenever the data set changes.
     */
    override fun getItemPosition(posObject: Any): Int {
        return POSITION_NONE
    }
}
