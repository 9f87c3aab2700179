/*
 * A class with no body, constructed from a repository and a products use case.
 */
package com.veltavo.luna.domain.usecases.purchase

import com.veltavo.luna.data.SonicRepository

class PurchaseProductsUseCase(sonicRepository: SonicRepository, getProductsForPackageUseCase: PurchaseProductsUseCase2)
