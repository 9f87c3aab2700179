/*
 * Enters, exits and reports picture-in-picture mode through three synchronous calls.
 */
package com.veltavo.luna.domain.repository.pictureinpicture;

public interface PictureInPictureManager {
    void enterPictureInPicture();

    void exitPictureInPicture();

    boolean isInPictureInPicture();
}
