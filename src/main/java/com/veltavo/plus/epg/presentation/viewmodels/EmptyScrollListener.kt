/*
 * Scroll listener that ignores every callback; returned when no position tracker exists.
 */
package com.veltavo.plus.epg.presentation.viewmodels

import androidx.recyclerview.widget.RecyclerView

public class EmptyScrollListener : RecyclerView.OnScrollListener()
