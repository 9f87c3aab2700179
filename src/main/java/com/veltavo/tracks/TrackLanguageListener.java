/*
 * Callback interface that receives a list of language strings through setLanguages.
 */
package com.veltavo.tracks;

import java.util.List;

public interface TrackLanguageListener {
    void setLanguages(List <String> languages);
}
