/*
 * Device classes mapped to Android string resource ids rather than literal text, so the label is
 * resolved through a Context and can be localized; all returns a new array each call.
 */
package com.veltavo.plus.adtech;

import com.veltavo.discoveryplus.androidtv.R;

public enum ContentTypeLabel {
    MOBILE(R.string.kantar_content_type_mobile),
    TABLET(R.string.kantar_content_type_tablet),
    TV(R.string.kantar_content_type_tv);

    public final int labelResId;

    private ContentTypeLabel(int labelResId) {
        this.labelResId = labelResId;
    }

    public final int getLabelResId() {
        return this.labelResId;
    }

    public static final ContentTypeLabel[] all() {
        return new ContentTypeLabel[]{MOBILE, TABLET, TV};
    }
}
