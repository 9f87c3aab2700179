package com.permutive.android.common.model

/** The error body the analytics API answers a refused request with. */
data class RequestError(val code: Int?, val status: String?, val message: String?)

/** A request the API refused, with the error it gave. */
class RequestErrorException(val error: RequestError, cause: Throwable) : Exception(error.message, cause)
