/*
 * Reduces a list of SContentActions to a single Eligibility value through the Mapper contract.
 */
package com.veltavo.luna.mappers;

import com.veltavo.luna.core.models.data.Eligibility;
import com.veltavo.plus.kotlin.mapper.Mapper;
import com.veltavo.sonicclient.model.SContentActions;

import java.util.List;

public interface ContentActionsMapper extends Mapper<List<? extends SContentActions>, Eligibility> {
}
