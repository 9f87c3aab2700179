package com.veltavo.plus.presentation.providers

import androidx.fragment.app.Fragment
import com.veltavo.plus.domain.repositories.SessionRepository
import com.veltavo.plus.presentation.FragmentClassProvider
import com.veltavo.plus.presentation.mappers.FragmentClassMapper

/**
 * Provides [Class] of [Fragment] based on current feature configuration.
 *
 * @param dboardFeatureConfigRepository provides current feature configuration.
 * @param dboardModeToFragmentMapper maps the configured mode to a fragment class.
 */
class DashboardFragmentProvider(
    private val dboardFeatureConfigRepository: SessionRepository,
    private val dboardModeToFragmentMapper: FragmentClassMapper
) : FragmentClassProvider {

    /**
     * Recomputed on every access, so a session change is reflected the next time the fragment
     * class is read.
     */
    override fun getFragmentClass(): Class<out Fragment> {
            // The name suggests ids, but the value is the fragment class the mapper picks for the
            // current session.
            // The session comes boxed as a Result; the mapper takes its value (null for a failure).
            val session = dboardFeatureConfigRepository.getSession()
            val dashboardFragmentIds = dboardModeToFragmentMapper.mapToFragmentClass(
                if (session is Result<*>) session.getOrNull() else session
            )
            return dashboardFragmentIds
        }
}
