package com.veltavo.partners;

import android.view.ViewGroup;

// This is the contract for something that can display partners
public interface PartnerView {
    // Add this to a ViewGroup to display
    void addTo(ViewGroup container);
    // Set the label value for this partner view
    void setLabel(String label);
}
