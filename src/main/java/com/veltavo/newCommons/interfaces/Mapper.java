/*
 * Deprecated generic contract for mapping a value of one type to a value of another.
 */
package com.veltavo.newCommons.interfaces;

@kotlin.Deprecated(
    message = "This is placed in an Android module, which makes it unusable in Kotlin modulesUse Mapper from common:kotlin:mapper module"
)
public interface Mapper<T, R> {
    R map(T t);
}
