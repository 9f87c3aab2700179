package com.veltavo.player.downloadmanager.di;

/**
 * Holds the Koin instance used by the download manager.
 */
public final class DownloadKoinHolder {
    public static final DownloadKoinHolder INSTANCE = new DownloadKoinHolder();

    /**
     * Throws the checked DownloadManagerNotInitializedException, undeclared, until koinApplication
     * is set.
     */
    public static org.koin.core.Koin getKoinApplication() {
        org.koin.core.Koin application = koinApplication;
        if (application == null) {
            // The checked exception is thrown without being declared
            throw sneakyThrow(new DownloadManagerNotInitializedException());
        }
        return application;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Public and mutable; it stays null until initialization assigns it.
     */
    public static org.koin.core.Koin koinApplication;
}
