/*
 * Unique work names for the two scheduler jobs, each prefixed with RecommendationWorkScheduler's
 * simple class name.
 */
package com.veltavo.plus.ui

val TAG_HOME_CHANNEL = RecommendationWorkScheduler::class.java.simpleName + "_HOME_CHANNEL"
val watchNextTag = RecommendationWorkScheduler::class.java.simpleName + "_WATCH_NEXT"
