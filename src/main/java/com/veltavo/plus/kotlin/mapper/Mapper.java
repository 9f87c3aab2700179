/*
 * Converts a value of type T into a value of type R.
 */
package com.veltavo.plus.kotlin.mapper;

public interface Mapper<T, R> {
    R map(T t);
}
