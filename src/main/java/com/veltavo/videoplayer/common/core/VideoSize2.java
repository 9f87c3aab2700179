/*
 * Immutable width and height pair with value equality: two instances are equal only when both
 * dimensions match, and the hash combines both, so equal sizes always hash alike.
 */
package com.veltavo.videoplayer.common.core;

public final class VideoSize2 {

    public final int width;
    public final int height;

    public VideoSize2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getWidth() {
        return this.width;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof VideoSize2)) {
            return false;
        } else {
            VideoSize2 otherSize = (VideoSize2) other;
            if (this.width != otherSize.width) {
                return false;
            }

            return this.height == otherSize.height;
        }
    }

    @Override
    public int hashCode() {
        // For 1920x1080 the hash is 1920 * 31 + 1080 = 60600; very large widths can wrap the int,
        // which still keeps equal sizes hashing alike.
        return this.width * 31 + this.height;
    }

    @Override
    public String toString() {
        return "VideoSize(width=" + this.width + ", height=" + this.height + ")";
    }
}
