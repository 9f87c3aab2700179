package com.veltavo.plus.presentation.viewmodel;

import androidx.lifecycle.u0;

/**
 * Shared base type. It adds no members.
 */
public abstract class BaseViewModel extends u0 {
}
