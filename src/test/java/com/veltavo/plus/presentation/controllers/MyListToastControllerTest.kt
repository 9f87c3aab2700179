/*
 * Drives the My List toast path in a Robolectric activity. ToastController is built on a request
 * reducer over a ToastQueueImpl and must have its scope set before use. MyListToastController
 * receives the My List update and hands the toast to it. Every dispatcher is Main, so all of this
 * work is queued on the main looper and only runs when the test idles that looper. The test then
 * reads the last popup window the application showed.
 */
package com.veltavo.plus.presentation.controllers

import android.os.Looper
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.mylist.presentation.mappers.DialogTypeMapper
import com.veltavo.plus.mylist.presentation.reducers.MyListReducer
import com.veltavo.plus.mylist.presentation.reducers.MyListRequestReducer
import com.veltavo.plus.mylist.presentation.utils.ToastQueueImpl
import com.veltavo.plus.ui.components.factories.ToastWidgetFactory
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A show added to My List: the toast controller puts the "added" toast on screen through the toast queue. */
@RunWith(RobolectricTestRunner::class)
class MyListToastControllerTest {

    @Test
    fun addingAShowPutsTheAddedToastOnScreen() {
        // setup() takes the activity through create, start and resume, so its lifecycleScope is
        // active.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // All four dispatchers are Main, which Robolectric's paused looper runs only on idle().
        val main = object : CoroutineDispatchers {
            override fun getDefault() = Dispatchers.Main
            override fun getIO() = Dispatchers.Main
            override fun getMain() = Dispatchers.Main
            override fun getSingleThreaded() = Dispatchers.Main
        }
        // setScope must come before any toast is queued, because the controller launches its work
        // in that scope.
        val toasts = ToastController(MyListRequestReducer(ToastQueueImpl()), main).apply { setScope(activity.lifecycleScope) }
        val controller = MyListToastController(toasts, MyListReducer(main), DialogTypeMapper(), ToastWidgetFactory(), main)

        controller.updateMyListState(activity, true, false, true, "SH-stars", activity.lifecycleScope)
        // Idled several times, because running queued work can post more work to the looper.
        repeat(5) { shadowOf(Looper.getMainLooper()).idle() }

        // The toast appears as a popup window, so the application's shadow finds it as the latest
        // one.
        val popup = shadowOf(activity.application).latestPopupWindow
        assertTrue(popup.isShowing)
        // The message view must hold the "added" string itself, not just any toast.
        assertEquals(activity.getString(R.string.added_to_my_list), popup.contentView.findViewById<TextView>(R.id.endToastMessage).text.toString())
    }
}
