/*
 * Saves a list of Product items through a suspend-style call that completes with Unit.
 */
package com.veltavo.luna.domain.repository;

import com.veltavo.luna.core.models.domain.Product;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ItemsRepository {
    Object saveItems(List<Product> items, Continuation<? super Unit> continuation);
}
