/*
 * Abstract ViewModel that publishes an auth configuration result as a flow for observers to
 * collect.
 */
package com.veltavo.plus.presentation.viewmodels;

import androidx.lifecycle.ViewModel;

import com.veltavo.plus.domain.usecases.AuthConfig;

import kotlinx.coroutines.flow.Flow;

public abstract class DomainUseCaseViewModel extends ViewModel {

    public abstract Flow<AuthConfig> getUseCaseResult();

}
