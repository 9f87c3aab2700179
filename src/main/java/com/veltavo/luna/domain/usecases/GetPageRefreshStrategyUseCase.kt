/*
 * Exposes the page refresh strategy read from the template engine's config on each call.
 */
package com.veltavo.luna.domain.usecases

import com.veltavo.luna.templateengine.TemplateEngine

class GetPageRefreshStrategyUseCase(
  private val templateEngineFeature: TemplateEngine
) {

  fun getTemplateConfig() = templateEngineFeature.config.pageRefreshStrategy
}
