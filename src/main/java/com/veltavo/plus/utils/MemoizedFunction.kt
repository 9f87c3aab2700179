package com.veltavo.plus.utils

// Light wrapper for memoizing the result of a function. It stores a unary value of some type
// for future calls to the memoized function. Useful if the original function can never
// take on more than one value.
class MemoizedFunction<IN : Any, OUT : Any>(val initializer: (IN) -> OUT) {
    lateinit var value: OUT
    /**
     * The argument is read only on the first call; later calls return the cached value even if
     * given different input.
     */
    operator fun invoke(args: IN): OUT {
        if (!::value.isInitialized) {
            value = initializer(args)
        }
        return value
    }
}
