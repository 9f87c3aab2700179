/*
 * Tests whether a PromotionCopy matches a given string value.
 */
package com.veltavo.plus.common.config.data.mappers;

import com.veltavo.plus.config.domain.models.PromotionCopy;

public interface PromotionCopyMapper {
    boolean matches(PromotionCopy promotionCopy, String value);
}
