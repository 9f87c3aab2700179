package com.veltavo.luna.templateengine;

import com.veltavo.luna.core.models.data.CollectionItem;

import java.util.List;

/**
 * The collection item sink is used by the page logic to receive collection items
 */
public interface CollectionItemSink {

    /**
     * Pass the collection item on to the page wrapper.
     * @param collectionItem
     */
    public void addCollectionItems(List<CollectionItem> collectionItem, boolean merge);

    final class DefaultImpls {
        // Bits set in mask select the parameters that take their default values.
        public static void addCollectionItems$default(CollectionItemSink sink, List<CollectionItem> collectionItem, boolean merge, int mask, Object handler) {
            // A non-null handler signals a super call, which is rejected with an exception.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addCollectionItems");
            }
            // The list is always passed as given; only mask bit 2 replaces merge with false, e.g.
            // mask 2 gives (items, false).
            sink.addCollectionItems(collectionItem, (mask & 2) != 0 ? false : merge);
        }
    }

}
