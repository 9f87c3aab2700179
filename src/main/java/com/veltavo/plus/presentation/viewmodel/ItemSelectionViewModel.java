/*
 * Keeps a list of LabelsModel items and one selected index. selectItem moves the index, then flags
 * only the selected item through refreshItemSelection. It then posts the chosen item as a
 * OneShotEvent on dialogEvents. The index starts at 0 and only changes for in-range values, and
 * the item list starts empty.
 */
package com.veltavo.plus.presentation.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.veltavo.newCommons.event.OneShotEvent;
import com.veltavo.plus.ui.components.models.LabelsModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ItemSelectionViewModel extends ViewModel {
    public int selectedIndex;
    public List<LabelsModel> items = CollectionsKt.emptyList();
    public final MutableLiveData<OneShotEvent<LabelsModel>> dialogEvents = new MutableLiveData<>();

    public ItemSelectionViewModel() {
        new MutableLiveData<>();
    }

    public final List<LabelsModel> getItems() {
        return this.items;
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    public final boolean isValidIndex(int index) {
        // The valid range is 0 to size minus 1, so while the list is empty no index is valid.
        return index >= 0 && index < this.items.size();
    }

    public final void setSelectedIndex(int index) {
        // Out-of-range values are ignored, and the previous index stays.
        if (isValidIndex(index)) {
            this.selectedIndex = index;
        }
    }

    public final void selectItem(int index) {
        setSelectedIndex(index);
        // This runs after the index update so the flags follow the new selection; e.g. with three
        // items, selectItem(1) leaves the flags false, true, false.
        refreshItemSelection();
        // Reads items.get(index) directly, so index must be in range.
        this.dialogEvents.setValue(new OneShotEvent<>(this.items.get(index)));
    }

    public final void refreshItemSelection() {
        List<LabelsModel> list = this.items;
        // The new list is pre-sized to the old one and holds the same item objects, which are
        // updated in place.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        int i = 0;
        for (LabelsModel t : list) {
            int i2 = i + 1;
            // The counter only turns negative after int overflow, in which case throwIndexOverflow
            // throws, so the throw null line is never reached.
            if (i >= 0) {
                t.setSelected(i == getSelectedIndex());
                arrayList.add(t);
                i = i2;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
        this.items = arrayList;
    }
}
