package com.veltavo.plus.common.ui.theme;

/**
 * Holds one shared typography instance so callers reuse it rather than building their own.
 */
public final class TypographyHolder {
    /**
     * Built once at class load; both icon sets take their defaults.
     */
    public static final AppIcons defaultTypography = new AppIcons();

    public static final AppIcons getDefaultTypography() {
        return defaultTypography;
    }
}
