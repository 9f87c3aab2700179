/*
 * Jackson-read experiment pair; experimentId and treatmentId may be null.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SExperiment(val experimentId: String? = null, val treatmentId: String? = null)
