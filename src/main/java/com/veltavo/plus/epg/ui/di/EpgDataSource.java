/*
 * Supplies the day models for a requested page, plus a title string.
 */
package com.veltavo.plus.epg.ui.di;

import com.veltavo.luna.core.models.data.Page;
import com.veltavo.plus.epg.presentation.models.DayModel;

import java.util.List;

public interface EpgDataSource {

    List<DayModel> loadItems(Page page);

    String getTitle();

}
