/*
 * Adds a suspending save of a product list to the remote fetch contract.
 */
package com.veltavo.luna.data.datasources;

import com.veltavo.luna.core.models.domain.Product;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ItemDataSource extends RemoteDataSource {
    Object saveItems(List<Product> products, Continuation<? super Unit> continuation);
}
