/*
 * Pairs a track value of any type with whether the user chose it; equality and hashing cover both.
 */
package com.veltavo.videoplayer.common.core

class TrackChange<T>(val value: T, val isUserSelection: Boolean) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A star projection is used because T is erased at runtime, so changes of different type
        // arguments compare only through their values.
        if (other !is TrackChange<*>) return false

        if (value != other.value) return false
        if (isUserSelection != other.isUserSelection) return false

        return true
    }

    override fun hashCode(): Int {
        // A null value hashes as 0, since T may be a nullable type.
        var result = value?.hashCode() ?: 0
        result = 31 * result + (if (isUserSelection) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "TrackChange(value=$value, isUserSelection=$isUserSelection)"
    }
}
