/*
 * Optional SExperiment wrapper; Jackson skips unknown keys when reading it.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class SExperimentMeta(val experiment: SExperiment? = null)
