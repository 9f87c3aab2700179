/*
 * Builds TerritoryPickerActivity over a view model that Koin wires to use cases defined in the
 * test. It checks the listed country names and that clicking a row saves its code and finishes the
 * activity. The use cases share the saved list with the assertions, and every dispatcher is
 * Unconfined, so the view model's coroutines run in the caller's thread once the main looper is
 * idled.
 */
package com.veltavo.plus.territorypicker.presentation

import android.os.Looper
import com.veltavo.luna.core.models.domain.TerritoryOption
import com.veltavo.luna.core.models.domain.TerritoryOptions
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.locale.infrastructure.providers.LocaleProvider
import com.veltavo.plus.territorypicker.domain.usecases.GetCurrentTerritoryUseCase
import com.veltavo.plus.territorypicker.domain.usecases.SetTerritoryUseCase
import com.veltavo.plus.territorypicker.presentation.mappers.TerritoryPresentationMapper
import com.veltavo.plus.territorypicker.presentation.viewmodels.TerritoryPickerViewModel
import com.veltavo.plus.territorypicker.presentation.viewmodels.TerritoryPickerViewModelImpl
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class TerritoryPickerActivityTest {
    private val saved = mutableListOf<String>()
    /**
     * Unconfined dispatchers start coroutines in the calling thread, so loading and saving
     * complete within the looper idles below.
     */
    private val dispatchers = object : CoroutineDispatchers {
        override fun getDefault() = Dispatchers.Unconfined
        override fun getIO() = Dispatchers.Unconfined
        override fun getMain() = Dispatchers.Unconfined
        override fun getSingleThreaded() = Dispatchers.Unconfined
    }

    @Test
    fun listsTheOfferedTerritoriesAndClosesOnceTheChosenOneIsSaved() {
        val offered = TerritoryOptions(listOf(option("DK"), option("SE")), null)
        // Loaded before the activity is built, so the activity's Koin view model lookup gets this
        // definition.
        loadKoinModules(module {
            viewModel<TerritoryPickerViewModel> {
                TerritoryPickerViewModelImpl(
                    object : GetCurrentTerritoryUseCase {
                        override suspend fun execute(): Result<TerritoryOptions> = Result.success(offered)
                    },
                    object : SetTerritoryUseCase {
                        override suspend fun execute(territory: String) { saved += territory }
                    },
                    TerritoryPresentationMapper(object : LocaleProvider { override fun getLocale(): Locale = Locale.ENGLISH }),
                    dispatchers,
                )
            }
        })
        val activity = Robolectric.buildActivity(TerritoryPickerActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val list = activity.binding.recyclerView
        val adapter = list.adapter as TerritoryAdapter
        // The mapper with an English locale turns the codes DK and SE into Denmark and Sweden, in
        // the offered order.
        assertEquals(listOf("Denmark", "Sweden"), adapter.currentList.map { it.countryName })

        // Binds a fresh view holder of view type 0 at position 1, so the clicked row is Sweden.
        val row = adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, 1) }
        row.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Clicking saves the row's code, here SE, exactly once, and the activity then finishes.
        assertEquals(listOf("SE"), saved)
        assertTrue(activity.isFinishing)
    }

    private fun option(code: String) = TerritoryOption("http://localhost/", code, "test")
}
