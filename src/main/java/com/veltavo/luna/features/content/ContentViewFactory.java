/*
 * Builds a View for a PageState inside a parent ViewGroup, and takes a no-argument
 * onSuggestionsLoaded callback.
 */
package com.veltavo.luna.features.content;

import android.view.View;
import android.view.ViewGroup;

import com.veltavo.luna.core.models.presentation.PageState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface ContentViewFactory {
    View createView(ViewGroup parent, PageState pageState, Function0<Unit> onSuggestionsLoaded);
}
