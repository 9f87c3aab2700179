/*
 * Immutable integer x-y pair with value equality and a readable toString.
 */
package com.veltavo.playerview.utils;

public final class Offset {
    public final int x;
    public final int y;

    public Offset(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public final int getX() {
        return this.x;
    }

    public final int getY() {
        return this.y;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Offset)) {
            return false;
        }
        Offset offset = (Offset) other;
        if (this.x != offset.x) {
            return false;
        }
        return this.y == offset.y;
    }

    @Override
    public int hashCode() {
        // Example: x 4 and y -1 give 4*31-1 = 123; offsets (0,31) and (1,0) both hash to 31, and
        // equals still tells them apart.
        return (this.x * 31) + this.y;
    }

    @Override
    public String toString() {
        return "Offset(x=" + this.x + ", y=" + this.y + ")";
    }
}
