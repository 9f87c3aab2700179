/*
 * Exception whose message is built from a collection type and a tag, or is passed in directly.
 */
package com.veltavo.plus.ui.components.mappers

import com.veltavo.luna.core.models.data.CollectionType

class InvalidItemTypeException : Exception {
    constructor(type: CollectionType, tag: String) :
        super("Item of type $type cannot be used in $tag")

    constructor(message: String) : super(message)
}
