package com.veltavo.plus.common.ui.theme;

/**
 * Holds one shared typography instance so callers reuse it rather than building their own.
 */
public final class TypographyHolder {
    /**
     * Built once at class load; the 3 is passed as given and its meaning is not shown here.
     */
    public static final AppIcons defaultTypography = new AppIcons(null, null, 3, null);

    public static final AppIcons getDefaultTypography() {
        return defaultTypography;
    }
}
