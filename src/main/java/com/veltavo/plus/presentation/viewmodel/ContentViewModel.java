/*
 * Abstract ViewModel for a searchable content list. Callers submit searches and select or dismiss
 * items identified by strings. They observe load results and the current query through separate
 * Flows.
 */
package com.veltavo.plus.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import com.veltavo.luna.core.models.templateengine.TemplateType;
import com.veltavo.plus.presentation.viewmodel.model.LoadResult;

import kotlinx.coroutines.flow.Flow;

public abstract class ContentViewModel extends ViewModel {
    public abstract void dismissItem(String str);

    public abstract Flow<LoadResult> getItemsFlow();

    public abstract Flow<String> getQueryFlow();

    public abstract void selectItem(String str, TemplateType templateType, String str2);

    public abstract void submitSearch(String str, String str2, String str3, String str4);
}
