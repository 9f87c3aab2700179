package com.veltavo.plus.presentation.di;

import com.veltavo.luna.core.models.data.CollectionType;
import com.veltavo.plus.ui.components.factories.contentgrid.CardTemplate;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ContentTypeNamesKt {
    /**
     * A single simple class name, taken at runtime from the Show instance. Renaming that class
     * changes the returned value.
     */
    public static final List<String> getDefaultClassNames() {
        return CollectionsKt.listOf(CollectionType.Show.INSTANCE.getClass().getSimpleName());
    }

    /**
     * Currently the same one-element list as getDefaultClassNames.
     */
    public static final List<String> getDefaultClassNamesSecondary() {
        return CollectionsKt.listOf(CollectionType.Show.INSTANCE.getClass().getSimpleName());
    }

    /**
     * The three poster card template values, in primary, secondary, primary-enlarged order. A
     * template missing from here is not treated as a poster.
     */
    public static final List<String> getPosterTypeNames() {
        return CollectionsKt.listOf(CardTemplate.POSTER_PRIMARY.getValue(), CardTemplate.POSTER_SECONDARY.getValue(), CardTemplate.POSTER_PRIMARY_ENLARGED.getValue());
    }
}
