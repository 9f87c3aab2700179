/*
 * Builds stream transformers from one shared reporter and meta parser, so all streams log errors
 * the same way; each call returns a new instance.
 */
package com.veltavo.sonicclient

import com.veltavo.sonicclient.handlers.SonicErrorReporter

/**
 * Factory for creating transformers to handle common error wrapping operations
 */
internal class ErrorTransformerFactory(
    private val errorHandler: SonicErrorReporter,
    private val metaParser: MetaParser
) {

    internal fun <T> createErrorHandlerTransformer(): ErrorHandlerTransformer<T> {
        return ErrorHandlerTransformer(errorHandler)
    }

    /**
     * The error transformer is typed to the document, so errors are logged before any meta is
     * read.
     */
    internal fun <T> createAPIDocumentTransformer() : MetaDocumentTransformer<T> {
        return MetaDocumentTransformer(
            ErrorHandlerTransformer(errorHandler),
            metaParser
        )
    }
}
