/*
 * Tracks which phase a programme card shows, and calls the matching binder and route callback only
 * when that phase changes. update takes the first matching case in the order airing, started,
 * ended. Each show step stores the new state before calling its binder, then dispatches a route.
 * The state lives in this instance, so each card needs its own controller.
 */
package com.veltavo.plus.epg.presentation.providers

import com.veltavo.plus.epg.presentation.models.EpgProgram

internal class EpgCardStateController(
  val comingUpBinder: () -> Unit,
  val onNowBinder: (Boolean) -> Unit,
  val endedBinder: () -> Unit,
  val bindRoute: (Any?) -> Unit,
  val removeRoute: () -> Unit,
) {

  /**
   * While the state is Reset, the airing case is blocked until reset() sets the state back to
   * Initial.
   */
  private val excludedStates = listOf(State.Reset, State.OnNow)

  private var currentState: State = State.Initial

  fun update(program: EpgProgram.ProgramInfo) {
    when {
      program.isAiring && currentState !in excludedStates -> showOnNow(program)
      program.isStarted && currentState != State.ComingUp -> showComingUp(program)
      program.isEnded && currentState != State.Ended -> showEnded(program)
      // This runs when the card was OnNow and no case fired, so the next airing update cannot show
      // OnNow again.
      currentState == State.OnNow -> currentState = State.Reset
    }
  }

  private fun showComingUp(model: EpgProgram.ProgramInfo) {
    currentState = State.ComingUp
    comingUpBinder()
    dispatchRoute(model.routing.defaultRoute)
  }

  private fun showEnded(model: EpgProgram.ProgramInfo) {
    currentState = State.Ended
    endedBinder()
    dispatchRoute(model.routing.defaultRoute)
  }

  private fun showOnNow(model: EpgProgram.ProgramInfo) {
    currentState = State.OnNow
    onNowBinder(model.isLive)
    dispatchRoute(model.routing.onNowRoute)
  }

  fun reset() {
    if (currentState != State.OnNow) {
      currentState = State.Initial
    }
  }

  // An empty route clears the binding; any other value, null included, is bound.
  private fun dispatchRoute(routingPath: Any?) {
    if (routingPath is String && routingPath.isEmpty()) removeRoute() else bindRoute(routingPath)
  }

  internal sealed class State {
    object Initial : State()
    object ComingUp : State()
    object OnNow : State()
    object Reset : State()
    object Ended : State()
  }
}
