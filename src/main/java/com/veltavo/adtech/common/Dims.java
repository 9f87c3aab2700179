/*
 * Immutable width-and-height value with value-based equality, a hash consistent with it, and a
 * readable string form.
 */
package com.veltavo.adtech.common;

/**
 * Dimension
 */
public final class Dims {

    public final int width;
    public final int height;

    public Dims(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getWidth() {
        return this.width;
    }

    /**
     * Equal only to another Dims with the same width and height; no subclass can differ in
     * equality because the class is final.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Dims)) {
            return false;
        } else {
            Dims otherDims = (Dims)other;
            if (this.width != otherDims.width) {
                return false;
            } else {
                return this.height == otherDims.height;
            }
        }
    }

    public int hashCode() {
        // Combines the fields as width*31+height, so Dims(1,0) and Dims(0,31) both hash to 31, a
        // collision that equals still tells apart.
        return this.width * 31 + this.height;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Dims(width=");
        builder.append(this.width);
        builder.append(", height=");
        builder.append(this.height);
        builder.append(")");
        // Produces text such as Dims(width=640, height=360).
        return builder.toString();
    }
}
