package com.veltavo.playnext

import org.koin.core.scope.Scope

/** Gets the presenter from the given scope, handing over the definition parameters. */
class PresenterProvider(
    private val scope: Scope,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val function: () -> org.koin.core.parameter.ParametersHolder
) : () -> PlayNextController {
    /**
     * Resolves the controller from the scope on each call, with the parameters the function builds
     * at that moment.
     */
    override fun invoke(): PlayNextController = scope.get(PlayNextController::class, qualifier, function)
}
