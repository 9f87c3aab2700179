/*
 * The module binds this to the implementation that appends a path to the home URL.
 */
package com.veltavo.plus.common.config.urls.domain.usecases

interface UrlMapperUseCase
