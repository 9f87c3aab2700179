/*
 * Implements ImageConvertor, which declares no methods, so the class adds no behaviour.
 */
package com.veltavo.plus.image.data.convertors;

public final class DefaultImageConvertor implements ImageConvertor {}
