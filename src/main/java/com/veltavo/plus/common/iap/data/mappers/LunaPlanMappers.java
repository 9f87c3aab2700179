/*
 * Final class with no members; it declares no mapping logic.
 */
package com.veltavo.plus.common.iap.data.mappers;

public final class LunaPlanMappers {
}
