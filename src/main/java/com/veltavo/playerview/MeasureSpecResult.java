/*
 * Immutable width-height pair with value equality, so two results with the same dimensions compare
 * equal and hash alike.
 */
package com.veltavo.playerview;

public final class MeasureSpecResult {
    public final int height;
    public final int width;

    /**
     * Arguments come width first, although the fields are declared height first.
     */
    public MeasureSpecResult(int width, int height) {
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
        }
        if (!(other instanceof MeasureSpecResult)) {
            return false;
        }
        MeasureSpecResult measureSpecResult = (MeasureSpecResult) other;
        if (this.width != measureSpecResult.width) {
            return false;
        }
        return this.height == measureSpecResult.height;
    }

    @Override
    public int hashCode() {
        // Example: width 2 and height 3 give 2*31+3 = 65; large values overflow and wrap, which
        // still yields a usable hash.
        return (this.width * 31) + this.height;
    }

    @Override
    public String toString() {
        return "MeasureSpecResult(width=" + this.width + ", height=" + this.height + ")";
    }
}
