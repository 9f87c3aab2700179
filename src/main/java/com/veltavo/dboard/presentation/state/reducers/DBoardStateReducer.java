/*
 * Specialises MviStore with DboardModel and DBoardAction as its two type arguments, and adds no
 * members of its own.
 */
package com.veltavo.dboard.presentation.state.reducers;

import com.veltavo.compositions.dboard.presentation.models.DboardModel;
import com.veltavo.dboard.presentation.state.DBoardAction;
import com.veltavo.plus.presentation.state.MviStore;

public interface DBoardStateReducer extends MviStore<DboardModel, DBoardAction> {
}
