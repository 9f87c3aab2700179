/*
 * Supplies one page-loader fragment per day tab, each given the shared page request plus that
 * day's filter from pageDayMapper. The constructor first removes every fragment the manager
 * already holds, getCount and getPageTitle read the same day list, and getItem builds a fresh
 * fragment on demand. Returning POSITION_NONE makes the pager rebuild every page whenever the data
 * set changes.
 */
package com.veltavo.plus.epg.ui.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.veltavo.luna.core.models.presentation.PageLoadArguments
import com.veltavo.plus.epg.presentation.mappers.PageFilterMapper
import com.veltavo.plus.epg.presentation.viewmodels.EpgParentPageViewModel
import com.veltavo.luna.tv.presentation.LunaPageLoaderFragment

internal class DayPagerAdapter(
    fragmentManager: FragmentManager,
    childPageId: String,
    val pageLoadParameters: EpgParentPageViewModel.PageLoadParameters,
    val pageDayMapper: PageFilterMapper = PageFilterMapper(childPageId, pageLoadParameters.preloadedPage)
) : FragmentStatePagerAdapter(fragmentManager, 1 /* resume only the current fragment */) {

    /**
     * Runs once per adapter; the removal is committed asynchronously, dropping pages left by an
     * earlier adapter on this manager.
     */
    init {
        fragmentManager.beginTransaction().apply {
            fragmentManager.fragments.forEach { fragment -> remove(fragment) }
            commit()
        }
    }

    override fun getCount(): Int = pageLoadParameters.dayLabelFilterMap.size

    override fun getItem(position: Int): Fragment =
        LunaPageLoaderFragment().also {
            // The position must be present in dayLabelFilterMap.
            val day = pageLoadParameters.dayLabelFilterMap[position]
            val arguments = PageLoadArguments(
                pageLoadParameters.pageLoadRequest,
                pageDayMapper.filterByDay(day.filterValue)
            )
            it.arguments = arguments.toBundle()
        }

    override fun getPageTitle(position: Int): String? {
        return (pageLoadParameters.dayLabelFilterMap[position]).label
    }

    override fun getItemPosition(posObject: Any): Int {
        return POSITION_NONE
    }
}
