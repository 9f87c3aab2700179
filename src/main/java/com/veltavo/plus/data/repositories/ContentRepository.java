/*
 * Declares a repository type with a no-argument constructor and no fields or methods.
 */
package com.veltavo.plus.data.repositories;

import androidx.lifecycle.MutableLiveData;

public final class ContentRepository {
    public ContentRepository() {
        new MutableLiveData();
    }
}
