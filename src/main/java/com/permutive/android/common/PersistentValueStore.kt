package com.permutive.android.common

/**
 * One value kept across app starts; get answers null until something is stored; storing null clears it.
 */
interface PersistentValueStore<T> {
    fun get(): T?

    fun store(value: T?)
}
