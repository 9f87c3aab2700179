package com.veltavo.luna.features.navigation.back;

/**
 * Handles actions on the back press.
 */
public interface BackInterceptor {

    /**
     * Handles a back source
     *
     * @param source the source of the back press
     * @return whether this interceptor has handled the back press
     */
    public boolean handleBack(ActivityBackSource source);

    /**
     * @return the state of the back event
     */
    public ActivityBackSource.BackState getBackResult();

}
