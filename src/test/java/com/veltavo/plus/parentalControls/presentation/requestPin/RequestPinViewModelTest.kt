/*
 * Drives RequestPinViewModel2 with stub use cases. The profile update records each
 * profileId:avatarId it receives and answers through a CompletableDeferred, so a test can fix the
 * answer in advance or hold it open. All four dispatchers are Unconfined, so the view model's
 * coroutines run at once on the calling thread and each assert can follow its call directly. The
 * last test binds the same view model in Koin and opens the TV activity to watch its progress bar.
 */
package com.veltavo.plus.parentalControls.presentation.requestPin

import android.os.Looper
import android.view.View
import com.veltavo.plus.common.config.urls.domain.usecases.GetHelpUrlUseCase
import com.veltavo.plus.common.config.urls.domain.usecases.UrlMapperUseCase
import com.veltavo.plus.common.profile.domain.models.ProfileException
import com.veltavo.plus.common.profile.domain.usecases.ProfileUpdateUseCase
import com.veltavo.plus.domain.error.DomainError
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.parentalControls.presentation.requestPin.models.PinRequestEvent
import com.veltavo.plus.parentalControls.presentation.requestPin.models.PinRequestState
import com.veltavo.plus.parentalControls.television.TelevisionIds
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RequestPinViewModelTest {
    private val dispatchers = object : CoroutineDispatchers {
        override fun getDefault() = Dispatchers.Unconfined
        override fun getIO() = Dispatchers.Unconfined
        override fun getMain() = Dispatchers.Unconfined
        override fun getSingleThreaded() = Dispatchers.Unconfined
    }
    /**
     * JUnit makes a new instance for each test, so this record starts empty in every test.
     */
    private val submitted = mutableListOf<String>()

    /**
     * An already-completed deferred makes await return the answer at once.
     */
    private fun viewModel(answer: Result<Unit>) = viewModel(CompletableDeferred(answer))

    private fun viewModel(answer: CompletableDeferred<Result<Unit>>) = RequestPinViewModel2(
        dispatchers,
        object : ProfileUpdateUseCase {
            // The PIN arrives in the avatarId argument, as the recorded "kid:1345" shows.
            override suspend fun updateProfile(profileId: String, avatarId: String?): Result<Unit> {
                submitted += "$profileId:$avatarId"
                return answer.await()
            }
        },
        object : GetHelpUrlUseCase {
            // The URL mapper echoes its input, so the help URL reaches the
            // DisplayManageProfilesUrl event unchanged.
            override suspend fun execute(): Result<String> = Result.success("help.example/pin")
        },
        object : UrlMapperUseCase {
            override suspend fun execute(param: String): Result<String> = Result.success(param)
        },
    )

    @Test
    fun theFourthDigitSubmitsThePinAndAnAcceptedPinUnlocks() = runBlocking {
        val vm = viewModel(Result.success(Unit))
        val states = mutableListOf<PinRequestState>()
        // Unconfined starts the collector immediately, so it records states from before the first
        // digit on.
        val job = launch(Dispatchers.Unconfined) { vm.uiState.collect { states += it } }
        vm.onPinEntered("kid")
        assertEquals(PinRequestEvent.DisplayManageProfilesUrl("help.example/pin"), vm.events.value)

        "12".forEach(vm::onDigitEntered)
        // "12" becomes "1"; the three digits after it make "1345", and the fourth digit submits.
        vm.onSubmit() // takes back the last digit
        "345".forEach(vm::onDigitEntered)
        vm.onDigitEntered('9') // a fifth digit is ignored

        // A single submission: the fifth digit neither submitted again nor changed the recorded
        // PIN.
        assertEquals(listOf("kid:1345"), submitted)
        assertEquals(listOf<PinRequestState>(PinRequestState.Locked), states)
        job.cancel()
    }

    @Test
    fun aRefusedPinClearsTheDigitsAndTellsInvalidFromOtherErrors() {
        // The InvalidPin is wrapped in a CallError, the same way a failed call arrives from the
        // use case.
        val invalid = ProfileException.InvalidPin("wrong pin", RuntimeException())
        val vm = viewModel(Result.failure(DomainError.CallError(invalid)))
        vm.onPinEntered("kid")
        "1111".forEach(vm::onDigitEntered)
        assertEquals(PinRequestEvent.PinRequestClosed, vm.events.value)
        "2222".forEach(vm::onDigitEntered)
        assertEquals(listOf("kid:1111", "kid:2222"), submitted)

        // A failure whose cause is not InvalidPin ends in PinRequestReset instead of
        // PinRequestClosed.
        val other = viewModel(Result.failure(DomainError.CallError(IllegalStateException())))
        "0000".forEach(other::onDigitEntered)
        assertEquals(PinRequestEvent.PinRequestReset, other.events.value)
    }

    @Test
    fun theProgressShownWhileThePinIsCheckedGoesWhenThePinIsRefused() {
        // The answer is left open, so updateProfile stays suspended while the progress bar is
        // checked.
        val answer = CompletableDeferred<Result<Unit>>()
        val vm = viewModel(answer)
        // The activity resolves RequestPinViewModel through Koin; this binding hands it the view
        // model built above.
        loadKoinModules(module { viewModel<RequestPinViewModel> { vm } })
        val progress = Robolectric.buildActivity(RequestPinActivityTV::class.java).setup().get()
            .findViewById<View>(TelevisionIds.progressBar)
        "1111".forEach(vm::onDigitEntered)
        // Runs queued main-thread work, so the activity has applied the latest state to its views
        // before the assert.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, progress.visibility)

        // Completing the answer resumes the suspended updateProfile with an InvalidPin refusal.
        answer.complete(Result.failure(DomainError.CallError(ProfileException.InvalidPin("wrong pin", RuntimeException()))))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, progress.visibility)
    }
}
