/*
 * Lets the user pick a profile image from a five-column grid of avatars. The caller builds the
 * fragment with newInstance, passing a PublishSubject for results and the avatar to preselect.
 * onViewCreated reads the avatar list from the activity-shared view model and sizes the container
 * by row count. It then builds a leanback vertical grid into that container by hand. Picking an
 * avatar emits it and pops the fragment, and the resulting onDestroyView then emits the null-id
 * AvatarData after it.
 */
package com.veltavo.plus.presentation.fragments.profiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.VerticalGridPresenter
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.discoveryplus.androidtv.R
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import com.veltavo.plus.databinding.FragmentProfileImageSelectorBinding
import com.veltavo.plus.domain.model.AvatarData
import com.veltavo.plus.presentation.viewmodels.ProfileManagementViewModel
import com.veltavo.plus.ui.components.models.TextAtomModel
import com.veltavo.plus.ui.components.views.ProfileImagePresenter
import org.koin.androidx.viewmodel.ext.android.getViewModel
import io.reactivex.subjects.PublishSubject
import kotlin.math.ceil

@Instrumented
class ProfileImageSelectorFragment : Fragment(), TraceFieldInterface {
    // Shared with the hosting activity.
    private val viewModel: Lazy<ProfileManagementViewModel> = lazy {
        getViewModel<ProfileManagementViewModel>(null, { activity as ViewModelStoreOwner })
    }
    private var binding: FragmentProfileImageSelectorBinding? = null
    /**
     * The avatar to preselect, matched against the list by id only.
     */
    var selectedProfile: AvatarData? = null
    /**
     * Receives the picked avatar and the null-id value on teardown. If it is null, picks are not
     * reported, but the fragment still pops.
     */
    var itemSubject: PublishSubject<AvatarData>? = null

    override fun _nr_setTrace(trace: Trace?) {
        // The trace is not kept; onCreateView traces without it.
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        TraceMachine.enterMethod(null, "ProfileImageSelectorFragment#onCreateView", null)
        val view = inflater.inflate(R.layout.fragment_profile_image_selector, container, false)
        TraceMachine.exitMethod()
        return view
    }

    override fun onDestroyView() {
        // Emitted before teardown so a subscriber learns the picker closed; an AvatarData with a
        // null id stands for no choice.
        itemSubject?.onNext(AvatarData(null))
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentProfileImageSelectorBinding.bind(view)

        // If the view model returns no list, the title, size and grid are all left as the layout
        // defines them.
        viewModel.value.getProfilesList()?.let { profiles ->
            // Five images per row.
            val rowCount = ceil(profiles.size.toFloat() / 5)
            // For example, 7 avatars give ceil(7 / 5) = 2 rows, and 11 give 3.
            binding!!.gridDock.sizingAndMargins(rowCount)
            binding!!.profileTitle.bindData(
                TextAtomModel(getString(R.string.select_profile_image))
            )
            // The grid and its focus are set up only when there is at least one avatar.
            if (!profiles.isEmpty()) {
                binding!!.gridDock.focusAndScroll(profiles, selectedProfile)
            }
        }
    }

    /**
     * Height is rows × grid_120 plus (rows − 1) gaps of grid_20, the same spacing set as the
     * grid's vertical spacing. For example, 2 rows give 2 × grid_120 + 1 × grid_20.
     */
    private fun calculateGridHeight(rowCount: Float): Int {
        return ((binding!!.gridDock.context.resources.getDimension(R.dimen.grid_120) * rowCount) +
            (binding!!.gridDock.context.resources.getDimension(R.dimen.grid_20) * (rowCount - 1))).toInt()
    }

    /**
     * Up to two rows, the container is tall enough for every row. Beyond that, the height is
     * capped at three rows, and the top margin becomes grid_80 when the params are
     * ConstraintLayout params.
     */
    private fun View.sizingAndMargins(rowCount: Float) {
        layoutParams.height = when {
            rowCount <= 2f -> calculateGridHeight(rowCount)
            else -> {
                (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    setMargins(
                        leftMargin,
                        context.resources.getDimensionPixelSize(R.dimen.grid_80),
                        rightMargin,
                        bottomMargin
                    )
                }
                calculateGridHeight(3f)
            }
        }
    }

    private fun FrameLayout.focusAndScroll(profiles: List<AvatarData>, selectedProfile: AvatarData?) {
        // Posted so the focus request runs after the grid view added below is attached.
        post { binding?.gridDock?.requestFocus() }
        val presenter = ProfileImagePresenter { avatar ->
            itemSubject?.onNext(avatar)
            parentFragmentManager.popBackStack()
        }
        // Forced to 5 columns so the layout matches the row count computed in onViewCreated.
        val gridPresenter = VerticalGridPresenter(3)
        if (gridPresenter.numberOfColumns != 5) {
            gridPresenter.numberOfColumns = 5
        }
        gridPresenter.shadowEnabled = false
        val itemsAdapter = ArrayObjectAdapter(presenter)
        // The view holder is made directly from the presenter and added as a child of this
        // FrameLayout, with no grid fragment involved.
        val gridViewHolder = gridPresenter.onCreateViewHolder(this)
        gridViewHolder.gridView.setHorizontalSpacing(context.resources.getDimensionPixelSize(R.dimen.grid_4))
        addView(gridViewHolder.view)
        val gridView = gridViewHolder.gridView
        gridView.setVerticalSpacing(context.resources.getDimensionPixelSize(R.dimen.grid_20))
        gridView.setPadding(0, 0, 0, 0)
        itemsAdapter.clear()
        itemsAdapter.addAll(0, profiles)
        gridPresenter.onBindViewHolder(gridViewHolder, itemsAdapter)
        // This is -1 when no avatar shares the selected id.
        val selectedIndex = profiles.indexOfFirst { it.id == selectedProfile?.id }
        gridViewHolder.gridView.setSelectedPosition(selectedIndex)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    fun interface ProfileSelectionListener {
        fun onProfileSelected(avatarData: AvatarData)
    }

    companion object {
        /**
         * The subject and selection are set as plain fields, not as fragment arguments.
         */
        fun newInstance(profileViewModel: PublishSubject<AvatarData>, avatarData: AvatarData?) =
            ProfileImageSelectorFragment().apply {
                itemSubject = profileViewModel
                selectedProfile = avatarData
            }
    }
}
