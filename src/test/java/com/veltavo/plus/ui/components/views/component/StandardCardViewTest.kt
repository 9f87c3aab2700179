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
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A continue-watching card's long-press removal acts once, and only on the video the card shows. */
@RunWith(RobolectricTestRunner::class)
class StandardCardViewTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
        .also { it.get().setTheme(R.style.Theme_Veltavo_TV_AppCompat) }.setup().get()
    private val card = StandardCardView(activity, viewModelStoreOwner = activity, lifecycleOwner = activity)
        .also { activity.setContentView(it) }

    private fun video(id: String, removable: Boolean) = ListVideoModel(
        "c1", null, CollectionType.Video, id, "standard", "Continue Watching", id, "", "", "", "cw",
        networkLogo = "", isFavorite = false, playbackAllowed = true, playableStartDate = null, isLocked = false,
        videoDownloadsEligibility = Eligibility.Eligible, allowRemoval = removable
    )

    /** The removal fails on the server; counts the error dialogs the cards then show. */
    private fun errorDialogsAfterAFailedRemoval(): Int {
        shadowOf(Looper.getMainLooper()).idle()
        val viewModel: ContinueWatchingViewModel by activity.viewModel()
        activity.lifecycleScope.launch { viewModel.pageItems.emit(LoadResult.Failure("500")) }
        shadowOf(Looper.getMainLooper()).idle()
        val errorTag = "${ConfirmationDialogFragment::class.java.name}-error"
        return activity.supportFragmentManager.fragments.count { it.tag == errorTag }
    }

    @Test
    fun aFailedRemovalAfterTwoLongPressesShowsOneErrorDialog() {
        card.bind(video("102", removable = true))

        // Two long-presses, as when the user backs out of the first removal dialog and long-presses again.
        card.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        card.performLongClick()
        assertEquals(1, errorDialogsAfterAFailedRemoval())
    }

    @Test
    fun aFailedRemovalAfterLongPressesOnTwoCardsShowsOneErrorDialog() {
        val other = StandardCardView(activity, viewModelStoreOwner = activity, lifecycleOwner = activity)
        card.bind(video("102", removable = true))
        other.bind(video("103", removable = true))

        // The user backs out of the first card's removal dialog and long-presses another card.
        card.performLongClick()
        other.performLongClick()
        assertEquals(1, errorDialogsAfterAFailedRemoval())
    }

    @Test
    fun aRecycledCardDoesNotOfferToRemoveTheVideoItShowedBefore() {
        card.bind(video("v1", removable = true))
        card.bind(video("v2", removable = false))

        // v2 cannot be removed, so a long press opens no removal dialog (for v1 or any video).
        assertFalse(card.performLongClick())
    }
}
