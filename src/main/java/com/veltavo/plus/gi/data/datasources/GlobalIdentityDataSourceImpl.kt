/*
 * Data source implementation that holds the GlobalIdentityPlugin it depends on.
 */
package com.veltavo.plus.gi.data.datasources

import com.veltavo.plus.gi.common.GlobalIdentityPlugin

public class GlobalIdentityDataSourceImpl(
    private val globalIdentityPlugin: GlobalIdentityPlugin,
) : GiDataSource
