package com.veltavo.compositions.searchbar.presentation

/**
 * The search bar's text, as the search bar reducer holds and publishes it.
 */
data class SearchBarAction(val text: String)
