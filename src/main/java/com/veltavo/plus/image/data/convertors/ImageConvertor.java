/*
 * Interface with no members, implemented by DefaultImageConvertor.
 */
package com.veltavo.plus.image.data.convertors;

public interface ImageConvertor {}
