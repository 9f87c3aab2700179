/*
 * Koin module that binds FeedbackUseCase to a new FeedbackEligibilityUseCase on each lookup, with
 * both constructor arguments resolved by type.
 */
package com.veltavo.plus.feedback.di

import com.veltavo.plus.feedback.usecases.FeedbackEligibilityUseCase
import com.veltavo.plus.feedback.usecases.FeedbackUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

public val feedbackModule: Module = module {
    factory<FeedbackUseCase> { FeedbackEligibilityUseCase(get(), get()) }
}
