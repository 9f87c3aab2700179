/*
 * Abstract androidx ViewModel base that adds no members of its own.
 */
package com.veltavo.plus.subscription.journey.presentation.viewmodels;

import androidx.lifecycle.ViewModel;

public abstract class JourneyBaseViewModel extends ViewModel {
}
