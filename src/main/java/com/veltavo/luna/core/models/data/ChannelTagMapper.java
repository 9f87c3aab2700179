/*
 * Converts sonic-client taxonomies into TaxonomyNode values through
 * TaxonomyNodeFactory.fromTaxonomy, keeping input order, and returns an empty list instead of null
 * when the input is null.
 */
package com.veltavo.luna.core.models.data;

import com.veltavo.sonicclient.model.STaxonomy;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ChannelTagMapper {
    public static final List<TaxonomyNode> mapTaxonomies(List<STaxonomy> taxonomies) {
        List<TaxonomyNode> mappedTags;
        if (taxonomies == null) {
            mappedTags = null;
        } else {
            // Presizes the list to the input's size; collectionSizeOrDefault falls back to 10 only
            // for iterables that are not collections.
            ArrayList destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(taxonomies, 10));

            for (STaxonomy taxonomy : taxonomies) {
                Object tag = TaxonomyNode.TaxonomyNodeFactory.fromTaxonomy(taxonomy);

                destination.add(tag);
            }
            mappedTags = (List<TaxonomyNode>) destination;
        }

        if (mappedTags == null) {
            return CollectionsKt.emptyList();
        }
        return mappedTags;
    }
}
