/*
 * Eight singleton stages of a profile flow; none carries data, so a stage is compared by identity
 * alone.
 */
package com.veltavo.plus.presentation.models

sealed class ProfileFlowState {
    object FlowIdle : ProfileFlowState()
    object FlowLoading : ProfileFlowState()
    object FlowError : ProfileFlowState()
    object FlowEmpty : ProfileFlowState()
    object FlowSuccess : ProfileFlowState()
    object FlowRetry : ProfileFlowState()
    object FlowCancelled : ProfileFlowState()
    object FlowDismissed : ProfileFlowState()
}
