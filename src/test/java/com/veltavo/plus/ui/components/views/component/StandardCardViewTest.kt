package com.veltavo.plus.ui.components.views.component

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.luna.core.models.data.Eligibility
import com.veltavo.plus.presentation.fragments.ConfirmationDialogFragment
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.presentation.viewmodel.model.LoadResult
import com.veltavo.plus.ui.components.viewmodels.ContinueWatchingViewModel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A continue-watching card whose removal is asked for twice reports one failed removal once. */
@RunWith(RobolectricTestRunner::class)
class StandardCardViewTest {
    @Test
    fun aFailedRemovalAfterTwoLongPressesShowsOneErrorDialog() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.Theme_Veltavo_TV_AppCompat) }.setup().get()
        val card = StandardCardView(activity, viewModelStoreOwner = activity, lifecycleOwner = activity)
        activity.setContentView(card)
        card.bind(
            ListVideoModel(
                "c1", null, CollectionType.Video, "102", "standard", "Continue Watching", "Rock Pools", "", "", "", "cw",
                networkLogo = "", isFavorite = false, playbackAllowed = true, playableStartDate = null, isLocked = false,
                videoDownloadsEligibility = Eligibility.Eligible, allowRemoval = true
            )
        )

        // Two long-presses, as when the user backs out of the first removal dialog and long-presses again.
        card.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        card.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        val viewModel: ContinueWatchingViewModel by activity.viewModel()
        activity.lifecycleScope.launch { viewModel.pageItems.emit(LoadResult.Failure("500")) }
        shadowOf(Looper.getMainLooper()).idle()

        val errorTag = "${ConfirmationDialogFragment::class.java.name}-error"
        assertEquals(1, activity.supportFragmentManager.fragments.count { it.tag == errorTag })
    }
}
