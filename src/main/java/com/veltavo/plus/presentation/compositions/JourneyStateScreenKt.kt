/*
 * Renders the subscription journey screen from a ScreenState: renderFlow collects a StateFlow,
 * routes system back to the current state's handler and passes each value to render, which picks
 * the composable for that state type.
 */
package com.veltavo.plus.presentation.compositions

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.veltavo.plus.layouts.presentation.models.CardSize
import com.veltavo.plus.subscription.journey.ui.components.PlanDivider
import com.veltavo.plus.subscription.journey.ui.compositions.ChoosePlanContent
import com.veltavo.plus.subscription.journey.ui.compositions.ErrorContent
import com.veltavo.plus.subscription.journey.ui.compositions.ErrorText
import com.veltavo.plus.subscription.journey.ui.compositions.JourneyContent
import com.veltavo.plus.subscription.journey.ui.compositions.content as JourneyScreen
import com.veltavo.plus.subscription.journey.ui.states.ScreenState
import kotlinx.coroutines.flow.StateFlow

@Composable
fun render(
    state: ScreenState,
    onBackClicked: () -> Unit = {},
    windowSize: CardSize
) {
    // Branches are tested top to bottom by type; any state not listed, including unknown
    // subclasses, falls to the error text.
    when (state) {
        is ScreenState.LoadingState -> PlanDivider()
        is ScreenState.ChoosePlanScreen -> {
            ChoosePlanContent(state, windowSize)
        }
        is ScreenState.SummaryScreen -> JourneyContent(state)
        is ScreenState.ConfirmationScreen -> JourneyScreen(state, onBackClicked)
        is ScreenState.ErrorScreen -> ErrorContent(state.model)
        else -> ErrorText("not defined state!")
    }
}

@Composable
fun renderFlow(
    stateFlow: StateFlow<out ScreenState>,
    onBackClicked: () -> Unit = {},
    windowSize: CardSize
) {
    // Until collection delivers the flow's value, the first composition renders DefaultState; each
    // later emission recomposes with the new value.
    val state = stateFlow.collectAsState(initial = ScreenState.DefaultState)
    // System back always goes to the current state's own onBackClicked, not to onBackClicked;
    // onBackClicked reaches only the confirmation screen.
    BackHandler {
        // Reads state.value when back is pressed, not when composed, so the handler of the latest
        // state runs.
        state.value.onBackClicked.invoke()
    }
    render(
        state = state.value,
        onBackClicked = onBackClicked,
        windowSize = windowSize
    )
}
