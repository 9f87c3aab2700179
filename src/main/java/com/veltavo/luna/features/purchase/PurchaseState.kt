/*
 * Models the purchase flow as a closed set of states and checks requested moves between them.
 * transitionTo returns nothing and only throws IllegalStateException when the move is not allowed,
 * so the caller keeps the current state and replaces it after a successful call. Each current
 * state is routed to one private helper that lists its permitted successors, and some helpers also
 * admit any FailedToPurchase.
 */
package com.veltavo.luna.features.purchase

sealed class PurchaseState {
    /**
     * Passes if newState is in allowedStates, or if failingAllowed is set and newState is any
     * FailedToPurchase; otherwise it throws.
     */
    private fun checkAllowedTransitionOrThrow(
        newState: PurchaseState,
        allowedStates: Array<PurchaseState>,
        failingAllowed: Boolean = false
    ) {
        // contains compares by equality, and no allowed set holds a FailedToPurchase, so failures
        // pass only through failingAllowed; Completed to FailedToPurchase(e) therefore throws.
        if (!allowedStates.contains(newState) && !(failingAllowed && newState is FailedToPurchase)) {
            throw transitionNotAllowed(
                newState
            )
        }
    }

    /**
     * True only for Purchased and Restored; every other state, FailedToPurchase included, counts
     * as non-terminal.
     */
    fun isTerminal() = this is Purchased || this == Restored

    /**
     * Only builds the exception; the check above throws it.
     */
    private fun transitionNotAllowed(newState: PurchaseState) = IllegalStateException(
        "Transiting from $this to $newState. Not allowed!"
    )

    /**
     * Object states print their simple class name, so a rejected move reads "Transiting from Idle
     * to Cancelled. Not allowed!"
     */
    override fun toString() = this.javaClass.simpleName

    /**
     * The helper is chosen by the current state, e.g. from Restored the allowed successors are
     * Pending, Completed, Reset or any FailedToPurchase, so Restored to Idle throws.
     */
    fun transitionTo(nextState: PurchaseState) = when (this) {
        is Idle -> toVerifying(nextState)
        is Purchasing -> toRestoring(nextState)
        is Verifying -> toPendingFromVerifying(nextState)

        is Cancelled -> toPurchased(nextState)
        is Purchased -> toRestored(nextState)
        is Restored -> toSucceeded(nextState)
        is Pending -> toPending(nextState)
        is Completed -> checkAllowedTransitionOrThrow(
            nextState,
            arrayOf(
                PurchaseState.Reset,
                Idle
            )
        )
        is Reset -> toPurchasing(nextState)
        is FailedToPurchase -> toCompleted(nextState)
    }

    private fun toPurchasing(newState: PurchaseState) = checkAllowedTransitionOrThrow(
        newState,
        arrayOf(
            Idle,
            PurchaseState.Reset
        )
    )

    private fun toPurchased(newState: PurchaseState) = checkAllowedTransitionOrThrow(
        newState,
        arrayOf(
            Cancelled,
            Purchasing,
            Purchased,
            PurchaseState.Reset
        )
    )

    private fun toPending(newState: PurchaseState) = checkAllowedTransitionOrThrow(
        newState,
        arrayOf(
            Completed,
            PurchaseState.Reset
        )
    )

    private fun toCompleted(newState: PurchaseState) = checkAllowedTransitionOrThrow(
        newState,
        arrayOf(
            Idle,
            PurchaseState.Reset,
            Cancelled
        )
    )

    private fun toVerifying(newState: PurchaseState) = checkAllowedTransitionOrThrow(
        newState,
        arrayOf(
            Idle,
            Purchasing,
            Pending,
            PurchaseState.Reset,
            Completed
        ),
        failingAllowed = true
    )

    private fun toRestoring(newState: PurchaseState) = checkAllowedTransitionOrThrow(
        newState,
        arrayOf(
            Verifying,
            Cancelled,
            Purchasing,
            PurchaseState.Reset
        )
    )

    private fun toRestored(newState: PurchaseState) = checkAllowedTransitionOrThrow(
        newState,
        arrayOf(
            PurchaseState.Restored,
            Completed,
            PurchaseState.Reset,
            Purchasing
        ),
        failingAllowed = true
    )

    private fun toSucceeded(newState: PurchaseState) = checkAllowedTransitionOrThrow(
        newState,
        arrayOf(
            Pending,
            Completed,
            PurchaseState.Reset
        ),
        failingAllowed = true
    )

    private fun toPendingFromVerifying(newState: PurchaseState) = checkAllowedTransitionOrThrow(
        newState,
        arrayOf(
            Cancelled,
            Verifying,
            PurchaseState.Reset
        )
    )

    /**
     * Every allowed set, including Completed's inline one, contains Reset, so it can be entered
     * from any state; from Reset only Idle or Reset may follow.
     */
    object Reset : PurchaseState()

    object Completed : PurchaseState()

    object Idle : PurchaseState()

    object Cancelled : PurchaseState()

    object Purchasing : PurchaseState()

    object Pending : PurchaseState()

    object Verifying : PurchaseState()

    object Purchased : PurchaseState()

    object Restored : PurchaseState()

    /**
     * The one state carrying data, compared by its throwable.
     */
    data class FailedToPurchase(val throwable: Throwable) : PurchaseState()
}
