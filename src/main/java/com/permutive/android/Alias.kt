package com.permutive.android

/** One of the user's identities from another source (its tag); a null identity clears that tag's alias. */
data class Alias(val identity: String?, val tag: String)
