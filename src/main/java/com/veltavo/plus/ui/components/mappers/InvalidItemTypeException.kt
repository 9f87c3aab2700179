package com.veltavo.plus.ui.components.mappers

import com.veltavo.luna.core.models.data.SingletonParcelable

/**
 * Thrown when an item's type is not supported by a component identified by tag.
 */
class InvalidItemTypeException : Exception {
    constructor(type: SingletonParcelable, tag: String) :
        super("Item of type $type cannot be used in $tag")

    constructor(message: String) : super(message)
}
