package com.veltavo.luna.data.pictureinpicture;

/**
 * Interface for enabling Picture in Picture mode.
 */
public interface PictureInPictureController {

    /**
     * The enabled state of Picture in Picture
     */
    boolean isEnabled();

    /**
     * Enable or disable Picture in Picture
     */
    void setEnabled(boolean isEnabled);
}
