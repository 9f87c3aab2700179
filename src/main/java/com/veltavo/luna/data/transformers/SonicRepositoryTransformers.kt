/*
 * Groups the API-call and error-mapping transformer factories so they can be passed as one
 * dependency.
 */
package com.veltavo.luna.data.transformers

data class SonicRepositoryTransformers(
    val sonicApiCallTransformerFactory: SonicApiCallTransformer.SonicApiCallTransformerFactory,
    val lunaErrorMapperTransformerFactory: LunaErrorTransformer.LunaErrorTransformerFactory
)
