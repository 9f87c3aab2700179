/*
 * Drives the territory picker screen through a single state flow that starts at Loading. On
 * creation it fetches the current territory options on the main dispatcher and maps the result to
 * Loaded or Error. Later, selectTerritory resets the flow to Loading, saves the chosen code and
 * ends in Success or Error. Failures are logged and carried in the state rather than thrown.
 */
package com.veltavo.plus.territorypicker.presentation.viewmodels

import androidx.lifecycle.viewModelScope
import com.veltavo.luna.core.models.domain.TerritoryOptions
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.territorypicker.domain.usecases.GetCurrentTerritoryUseCase
import com.veltavo.plus.territorypicker.domain.usecases.SetTerritoryUseCase
import com.veltavo.plus.territorypicker.presentation.mappers.TerritoryPresentationMapper
import com.veltavo.plus.territorypicker.presentation.models.TerritoryPickerState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class TerritoryPickerViewModelImpl(
    private val getTerritoryPickerOptionsUseCase: GetCurrentTerritoryUseCase,
    private val setHomeTerritoryHintUseCase: SetTerritoryUseCase,
    private val territoryOptionsPresentationMapper: TerritoryPresentationMapper,
    private val dispatcherProvider: CoroutineDispatchers
) : TerritoryPickerViewModel() {

    private val state = MutableStateFlow<TerritoryPickerState>(TerritoryPickerState.Loading)

    init {
        viewModelScope.launch(dispatcherProvider.main) {
            getUiState().value = mapResultToState(getTerritoryPickerOptionsUseCase.execute())
        }
    }

    override fun getUiState(): MutableStateFlow<TerritoryPickerState> = state

    override fun selectTerritory(mainTerritoryCode: String) {
        // Set before the coroutine starts, so the screen shows Loading at once while the save
        // runs.
        getUiState().value = TerritoryPickerState.Loading
        viewModelScope.launch(dispatcherProvider.main) {
            // Any exception thrown by the save becomes an Error state instead of propagating out
            // of the coroutine.
            runCatching {
                setHomeTerritoryHintUseCase.execute(mainTerritoryCode)
            }.fold(
                onSuccess = {
                    getUiState().value = TerritoryPickerState.Success
                },
                onFailure = { throwable ->
                    Timber.e("Throwable.message " + throwable.message)
                    getUiState().value = TerritoryPickerState.Error(throwable)
                }
            )
        }
    }

    /**
     * On success the domain options go through the presentation mapper into Loaded. On failure the
     * throwable is logged and wrapped as Error, so the caller always gets a state back.
     */
    private fun mapResultToState(result: Result<TerritoryOptions>): TerritoryPickerState {
        return result.fold(
            onSuccess = { options ->
                TerritoryPickerState.Loaded(territoryOptionsPresentationMapper.mapOptions(options))
            },
            onFailure = { throwable ->
                Timber.e("Throwable.message " + throwable.message)
                TerritoryPickerState.Error(throwable)
            }
        )
    }
}
