/*
 * Declares device facts, preferences, orientation helpers, localization and restart support in a
 * Koin module, each built by a stateless factory object. The singletons are built once on first
 * lookup and then reused: the SDK level, the phone flag, NavBarRepository, SharedPreferences,
 * LocalizationManager, AppRestarter and LunaSanityChecker. The three orientation types are
 * factories and are rebuilt on every lookup. OrientationObserver and LunaOrientationListener take
 * their Context and Lifecycle from lookup parameters, not from the container, so callers must pass
 * them in the expected order. Several factories resolve other definitions from this module, so one
 * lookup can chain into others.
 */
package com.veltavo.luna.di

import org.koin.android.ext.koin.androidContext
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.lifecycle.Lifecycle
import com.veltavo.luna.core.models.domain.NavBarRepository
import com.veltavo.luna.data.state.StateSubject
import com.veltavo.luna.features.localization.LanguagePersistence
import com.veltavo.luna.features.localization.LocalizationManager
import com.veltavo.luna.features.persistence.LunaPersistentStore
import com.veltavo.luna.presentation.OrientationLockHelper
import com.veltavo.luna.utils.AppRestarter
import com.veltavo.luna.utils.ComponentNameProvider
import com.veltavo.luna.utils.LunaOrientationListener
import com.veltavo.luna.utils.LunaSanityChecker
import com.veltavo.luna.utils.OrientationObserver
import com.veltavo.luna.utils.PreferencesProvider
import com.veltavo.newCommons.isTablet
import com.veltavo.newCommons.isTelevision
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers

object UtilsModule {

    /**
     * The order of these declarations does not matter, because each definition resolves its
     * dependencies only when it is first built.
     */
    fun defineModule(module: org.koin.core.module.Module) {
        // Registered under the boxed class, not the primitive one
        // Int carries no meaning of its own, so the sdk qualifier is the only thing that tells
        // this value apart. Callers must ask with the same qualifier.
        module.single<Int>(Qualifiers.sdkQualifier(), definition = SdkVersionProvider)

        // Qualified, so lookups of this Boolean must use isPhoneQualifier. As a single, the answer
        // is computed once and reused for the life of the container.
        module.single<Boolean>(Qualifiers.isPhoneQualifier(), definition = NotTvOrTabletProvider)

        module.single<NavBarRepository>(null, definition = DispatcherProviderFactory)

        // Callers must ask with defaultLunaSharedPrefQualifier to receive this instance.
        module.single<SharedPreferences>(Qualifiers.defaultLunaSharedPrefQualifier(), definition = SharedPreferencesFactory)

        // A factory, so each lookup gets a new observer bound to the Context passed in; nothing is
        // cached.
        module.factory<OrientationObserver>(null, definition = ContextHelperFactory)

        // A factory whose lookup needs two parameters, the Lifecycle first and then the Context.
        module.factory<LunaOrientationListener>(null, definition = OrientationListenerFactory)

        module.factory<OrientationLockHelper>(null, definition = PresenterFactory)

        module.single<LocalizationManager>(null, definition = LocalizationManagerFactory)

        module.single<AppRestarter>(null, definition = AppUtilsFactory)

        module.single<LunaSanityChecker>(null, definition = StateHolderFactory)
    }

    /**
     * Depends on AppRestarter, defined below, and on StateSubject, which is not defined in this
     * module. Resolving the checker creates the AppRestarter singleton if it does not exist yet.
     */
    internal object StateHolderFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, LunaSanityChecker> {
        override fun invoke(
            p1: org.koin.core.scope.Scope,
            p2: org.koin.core.parameter.ParametersHolder
        ): LunaSanityChecker = LunaSanityChecker(
            p1.get(AppRestarter::class, null, null),
            p1.get(StateSubject::class, null, null)
        )
    }

    object SdkVersionProvider : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Int> {
        /**
         * Read once, when the singleton is first built. SDK_INT is fixed for the running system,
         * so caching it loses nothing.
         */
        override fun invoke(
            p1: org.koin.core.scope.Scope,
            p2: org.koin.core.parameter.ParametersHolder
        ): Int = Build.VERSION.SDK_INT
    }

    // True when the device is neither a tablet nor a TV
    object NotTvOrTabletProvider : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Boolean> {
        /**
         * && short-circuits: a tablet yields false without isTelevision being queried, while a
         * phone passes both checks and yields true. androidContext() needs the container to have
         * been started with an Android context.
         */
        override fun invoke(
            p1: org.koin.core.scope.Scope,
            p2: org.koin.core.parameter.ParametersHolder
        ): Boolean = p1.androidContext().isTablet().not() && p1.androidContext().isTelevision().not()
    }

    object DispatcherProviderFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, NavBarRepository> {
        /**
         * Shares the container's CoroutineDispatchers, so NavBarRepository runs on whatever
         * dispatchers are registered there.
         */
        override fun invoke(
            p1: org.koin.core.scope.Scope,
            p2: org.koin.core.parameter.ParametersHolder
        ): NavBarRepository = NavBarRepository(p1.get(CoroutineDispatchers::class, null, null))
    }

    object SharedPreferencesFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, SharedPreferences> {
        /**
         * The PreferencesProvider is built only to read its preferences and is then dropped.
         * Because the definition is a single, this happens once, and the same SharedPreferences is
         * handed out after that.
         */
        override fun invoke(
            p1: org.koin.core.scope.Scope,
            p2: org.koin.core.parameter.ParametersHolder
        ): SharedPreferences = PreferencesProvider(p1.get(Context::class, null, null)).preferences
    }

    object ContextHelperFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, OrientationObserver> {
        /**
         * Reads the Context from lookup parameter 0. A lookup without parameters, or with a first
         * argument that is not a Context, fails.
         */
        override fun invoke(
            p1: org.koin.core.scope.Scope,
            p2: org.koin.core.parameter.ParametersHolder
        ): OrientationObserver = OrientationObserver(
            p2.elementAt(
                0,
                Context::class
            )
        )
    }

    internal object OrientationListenerFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, LunaOrientationListener> {
        override fun invoke(
            p1: org.koin.core.scope.Scope,
            p2: org.koin.core.parameter.ParametersHolder
        ): LunaOrientationListener {
            // The parameters are positional: index 0 must be the Lifecycle and index 1 the
            // Context, as in parametersOf(lifecycle, context). Swapping them makes the lookup
            // fail.
            val lifecycle: Lifecycle = p2.elementAt(
                0,
                Lifecycle::class
            )
            val context: Context = p2.elementAt(
                1,
                Context::class
            )
            return LunaOrientationListener(
                lifecycle,
                p1.get(
                    OrientationObserver::class,
                    null
                ) {
                    // Passes the same Context on as the observer's only parameter, which matches
                    // what ContextHelperFactory reads at index 0. Because OrientationObserver is a
                    // factory, each listener gets its own new observer.
                    org.koin.core.parameter.parametersOf(context)
                }
            )
        }
    }

    internal object PresenterFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, OrientationLockHelper> {
        /**
         * Needs nothing from the scope or the parameters. Being a factory, it returns a new
         * OrientationLockHelper on every lookup.
         */
        override fun invoke(
            p1: org.koin.core.scope.Scope,
            p2: org.koin.core.parameter.ParametersHolder
        ): OrientationLockHelper = OrientationLockHelper()
    }

    object LocalizationManagerFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, LocalizationManager> {
        /**
         * LanguagePersistence is not defined in this module. It is resolved once, when the
         * singleton manager is first built.
         */
        override fun invoke(
            p1: org.koin.core.scope.Scope,
            p2: org.koin.core.parameter.ParametersHolder
        ): LocalizationManager = LocalizationManager(p1.get(LanguagePersistence::class, null, null))
    }

    object AppUtilsFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AppRestarter> {
        /**
         * Context, LunaPersistentStore and ComponentNameProvider are all resolved by type with no
         * qualifier. StateHolderFactory also pulls in AppRestarter, so the sanity checker shares
         * this same instance.
         */
        override fun invoke(
            p1: org.koin.core.scope.Scope,
            p2: org.koin.core.parameter.ParametersHolder
        ): AppRestarter = AppRestarter(
            p1.get(Context::class, null, null),
            p1.get(LunaPersistentStore::class, null, null),
            p1.get(ComponentNameProvider::class, null, null)
        )
    }
}
