package com.veltavo.luna.presentation;

/**
 * callback for the state
 */
public interface NavigationCallback {

    /**
     * Show a title
     * @param content
     */
    public void showTitle(String content);

    /**
     * Show a message
     * @param content
     */
    public void showMessage(String content);

    /**
     * Show an error
     * @param content
     */
    public void showError(String content);

    /**
     * Hide any current content
     */
    public void hideContent();

}
