package com.permutive.android.metrics

/** A function of the SDK whose call time is measured, by the name the metric labels it with. */
class MetricFunction(val functionName: String)
