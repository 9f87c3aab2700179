/*
 * Drives loading of one page and exposes the outcome to the UI through LiveData and one-shot
 * events. startPageLoad picks an alias or default loader for the request, then either emits a
 * supplied page or starts a template load. requestPage runs the current loader through
 * DefaultPageLoader with a transformer that does the work on the io scheduler and delivers results
 * on the main thread. Template results, request failures and page events all feed the shared page,
 * error, template and loading state. An auth change raises a force-reload flag that the next
 * startPageLoad consumes, and onStop marks a render as pending, which suppresses page-view
 * tracking until renderPage runs.
 */
package com.veltavo.luna.presentation.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.veltavo.luna.analytics.PageAnalytics
import com.veltavo.luna.analytics.PageViewEvent
import com.veltavo.luna.core.models.data.LunaApiError
import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.core.models.domain.AuthState
import com.veltavo.luna.core.models.presentation.ErrorState
import com.veltavo.luna.core.models.presentation.PageState
import com.veltavo.luna.core.models.presentation.events.LunaPageEvent
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.core.models.templateengine.PageLoadRequestType
import com.veltavo.luna.features.AuthFeature
import com.veltavo.luna.features.analytics.UserAnalyticsFeature
import com.veltavo.luna.mappers.LunaErrorMapper
import com.veltavo.luna.presentation.interfaces.AutoRotationHelper
import com.veltavo.luna.presentation.viewmodel.pageloaders.DefaultPageLoader
import com.veltavo.luna.presentation.viewmodel.pageloaders.PageLoadParams
import com.veltavo.luna.presentation.viewmodel.pageloaders.execute
import com.veltavo.luna.templateengine.PageAbstractFactory
import com.veltavo.luna.templateengine.PageComponent
import com.veltavo.luna.templateengine.TemplateResult
import com.veltavo.luna.templateengine.TemplateState
import com.veltavo.newCommons.SingleEventLiveData as SingleLiveEvent
import com.veltavo.plus.connectivity.data.api.providers.ConnectivityProvider

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class LunaPageLoaderViewModel internal constructor(
    private val pageAbstractFactory: PageAbstractFactory,
    private val lunaErrorMapper: LunaErrorMapper,
    private val autoRotationHelper: AutoRotationHelper,
    private val userAnalyticsFeature: UserAnalyticsFeature,
    private val authFeature: AuthFeature,
    private val connectivityProvider: ConnectivityProvider
) : ViewModel(), DefaultLifecycleObserver {
    /**
     * Set by startPageLoad and loadTemplate; requestPage does nothing while it is null.
     */
    private var currentLoader: PageLoader? = null
    /**
     * True from onStop until renderPage delivers a page; while true, startPageLoad skips page-view
     * tracking.
     */
    private var renderPending: Boolean = false
    private val pageState = MutableLiveData<PageState>()
    private val templateEvent = SingleLiveEvent<PageLoadRequest>()
    /**
     * Null until a template first succeeds; Success sets it true and handleError sets it false,
     * and computeTemplateState reads it.
     */
    private val loadingState = MutableLiveData<Boolean>()
    private val autoRotationEvent = SingleLiveEvent<Unit>()

    private val errorState = MutableLiveData<ErrorState>(ErrorState.None)
    val templateState = MutableLiveData<TemplateState>()

    // Replays the previous page when a reload asks for it
    val pageRenderEvent = SingleLiveEvent<Page>()
    // Emits each loaded page
    val pageResultEvent = SingleLiveEvent<Page>()
    val templateLoadEvent = SingleLiveEvent<Pair<PageLoadRequest, Boolean>>()
    val refreshEvent = SingleLiveEvent<Unit>()
    var autoRotationEnabled = true
    val disposables = CompositeDisposable()
    /**
     * Seeded with the current state, so an emitted state equal to it does not flag a reload.
     */
    var authState: AuthState = authFeature.currentAuthState()
    private var forceReload = false
    // Flag a forced reload whenever the auth state changes
    private var authSubscription: Disposable = authFeature.observeAuthState().subscribe(::onAuthState)

    private fun onAuthState(authState: AuthState) {
        if (authState != this.authState) {
            // The guard has already found a change, so this sets the flag to true; only
            // setForceReload clears it.
            this.forceReload = authState != this.authState
            this.authState = authState
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStop(owner)
        renderPending = true
    }

    internal fun handleError(throwable: Throwable) {
        val error = lunaErrorMapper.map(throwable)
        // Connectivity is checked first: offline with a LunaApiError gives NoNetwork, online with
        // a LunaApiError gives Api, and online with any other error goes to mapError.
        val errorState = when {
            !connectivityProvider.isConnected() -> ErrorState.NoNetwork
            error is LunaApiError -> ErrorState.Api(error)
            else -> mapError(throwable)
        }
        // The error is set before the page state, so an observer reacting to PageState.Error can
        // already read the matching error.
        this.errorState.setValue(errorState)
        this.pageState.setValue(PageState.Error)
        this.templateState.setValue(TemplateState.Idle)
        // Resetting loading to false makes the next request start report Loading.Initial.
        loadingState.setValue(false)
    }

    fun getErrorState(): LiveData<ErrorState> = errorState

    internal fun getPageComponent(pageComponentId: String): PageComponent {
        return pageAbstractFactory.create(pageComponentId)
    }

    fun getAutoRotationEvent(): LiveData<Unit> {
        return autoRotationEvent
    }

    fun isForceReload() = forceReload

    fun getCurrentLoader() = currentLoader

    internal fun computeTemplateState(): TemplateState {
        // A null value counts as false, so before any template has succeeded this returns
        // Loading.Initial.
        return if(loadingState.value ?: false) {
            TemplateState.Loading.Refresh
        } else {
            TemplateState.Loading.Initial
        }
    }

    fun getTemplateStateLiveData(): LiveData<TemplateState> {
        return templateState
    }

    fun getTemplateLiveData(): LiveData<PageLoadRequest> {
        return templateEvent
    }

    fun getPageStateLiveData(): LiveData<PageState> {
        return pageState
    }

    fun getTemplateLoadEvents(): LiveData<Pair<PageLoadRequest, Boolean>> {
        return templateLoadEvent
    }

    fun getPageResultEvents(): LiveData<Page> {
        return pageResultEvent
    }

    fun getPageRenderEvents(): LiveData<Page> {
        return pageRenderEvent
    }

    fun getRefreshEvents(): LiveData<Unit> {
        return refreshEvent
    }

    fun getLoadingState(): LiveData<Boolean> {
        return loadingState
    }

    internal fun mapError(throwable: Throwable): ErrorState {
        // From handleError this is reached only after a connectivity check passed, so it usually
        // yields Generic; the offline branch logs at priority 6, Android's error level.
        return if(connectivityProvider.isConnected()) {
            ErrorState.Generic(throwable)
        } else {
            Timber.log(6, "no_network Luna throwable message: ${throwable.message} cause: ${throwable.cause}")
            ErrorState.NoNetwork
        }
    }

    internal fun requestPage() {
        val loader = currentLoader
        if(loader != null) {
            // The loader's request is loaded with requestTransformer wrapping the call and
            // renderPage receiving the page. Subscriptions go into the shared disposables that
            // onCleared clears.
            execute(
                DefaultPageLoader(
                    PageLoadParams(
                        ::requestTransformer,
                        ::renderPage,
                        disposables
                    )
                ).load(loader.request()))
        }
    }

    /**
     * The template defaults to the current loader's request, so a call with no arguments reloads
     * the same request. If both are null nothing is emitted, yet a forced reload is still tracked
     * with a null template.
     */
    internal fun loadTemplate(
        template: PageLoadRequest? = currentLoader?.request(), forceReload: Boolean = false
    ) {
        if(template != null) {
            setCurrentLoader(createPageLoader(template))
            // The pair carries the force flag, and the request is marked only after this emission.
            templateLoadEvent.setValue(template to forceReload)
        }
        if (forceReload) {
            template?.markForceReload(true)
            userAnalyticsFeature.trackPage(PageAnalytics.reload(), template)
        }
    }

    internal fun renderPage(page: Page) {
        pageResultEvent.setValue(page)
        // Clearing the flag lets the next startPageLoad track a page view again.
        renderPending = false
    }

    internal fun <UP> requestTransformer(): SingleTransformer<UP, UP> {
        return RequestTransformer()
    }

    inner class RequestTransformer<UP> : SingleTransformer<UP, UP> {
        override fun apply(upstream: Single<UP>): SingleSource<UP> {
            // Work subscribes on the io scheduler, and results, including the error seen by
            // doOnError, arrive on the main thread, where LiveData setValue must be called.
            return upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { requestStarted->
                    onRequestStarted(requestStarted)
                }
                .doOnError(::onRequestFailed)

        }

        private fun onRequestStarted(@Suppress("UNUSED_PARAMETER") disposable: Disposable) {
            // Resets to loading with no error; the template state is Refresh or Initial depending
            // on whether a template has succeeded before.
            pageState.setValue(PageState.Loading)
            errorState.setValue(ErrorState.None)
            templateState.setValue(computeTemplateState())
        }

        private fun onRequestFailed(throwable: Throwable) {
            handleError(throwable)
        }
    }

    fun setForceReload(forceReload: Boolean) {
        this.forceReload = forceReload
    }

    fun setCurrentLoader(currentLoader: PageLoader) {
        this.currentLoader = currentLoader
    }

    fun setRenderPending(renderPending: Boolean) {
        this.renderPending = renderPending
    }

    fun startPageLoad(
        pageLoadRequest: PageLoadRequest,
        autoRotationEnabled: Boolean,
        page: Page?,
        replayPreviousContentOnReload: Boolean,
        forceReloadTemplate: Boolean
    ) {
        this.autoRotationEnabled = autoRotationEnabled
        // The new loader replaces any previous one before anything is emitted; loadTemplate below
        // replaces it again with a loader built from the same request.
        val loader = createPageLoader(pageLoadRequest)
        currentLoader = loader
        // Without a supplied page a template load starts; with one, the page is emitted directly
        // and no request is made here.
        if (page == null) {
            val previousContent = pageResultEvent.value
            if (replayPreviousContentOnReload && previousContent != null) {
                pageRenderEvent.setValue(previousContent)
            }
            // The auth-driven flag survives only if the request allows reloads: flag true with
            // allowsReload false gives false, so loadTemplate then forces only when
            // forceReloadTemplate is true.
            setForceReload(isForceReload() && pageLoadRequest.allowsReload())
            loadTemplate(pageLoadRequest, forceReloadTemplate || isForceReload())
            // Consumed here, so the next load does not force again unless auth changes once more.
            setForceReload(false)
        } else {
            pageResultEvent.setValue(page)
        }
        if(!renderPending) {
            userAnalyticsFeature.trackPage(PageViewEvent(), pageLoadRequest)
        }
    }

    internal fun createPageLoader(
        template: PageLoadRequest
    ): PageLoader {
        // Only ALIAS requests get an alias loader; every other type gets Default.
        return if (template.type() == PageLoadRequestType.ALIAS) {
            PageLoader.Alias(template)
        } else {
            PageLoader.Default(template)
        }

    }

    fun onTemplateState(templateResult: TemplateResult) {
        when (templateResult) {
            is TemplateResult.Loading -> {
                pageState.setValue(PageState.Loading)
                errorState.setValue(ErrorState.None)
                templateState.setValue(
                    templateResult.templateState()
                )
            }
            is TemplateResult.Success -> {
                pageState.setValue(PageState.Loaded(templateResult.page(), templateResult.template()))
                errorState.setValue(ErrorState.None)
                templateState.setValue(TemplateState.Idle)
                // Records that a template has loaded, so later request starts report Refresh.
                loadingState.setValue(true)
                // Fires only while the event holds no value, so a later success emits it again
                // only if that value has been cleared.
                if (autoRotationEnabled && autoRotationEvent.value == null) {
                    autoRotationEvent.setValue(Unit)
                }
            }
            is TemplateResult.Error ->
                handleError(templateResult.throwable())
            is TemplateResult.Redirect -> {
                // A redirect only forwards the new request; page, error and template state stay as
                // they were.
                templateEvent.setValue(templateResult.request())
            }
        }
    }

    fun onPageEvent(lunaPageEvent: LunaPageEvent) {
        when(lunaPageEvent) {
            is LunaPageEvent.Error -> {
                // A page error with a throwable becomes PageError; one without sets the error to
                // null rather than None, and other event types are ignored.
                lunaPageEvent.throwable()?.let {
                    errorState.setValue(ErrorState.PageError(it))
                } ?: kotlin.run {
                    errorState.setValue(null)
                }
            }
        }
    }


    override fun onCleared() {
        super.onCleared()
        // clear disposes the held subscriptions but leaves the container usable.
        disposables.clear()
        // Disposing the auth subscription stops onAuthState from running once the ViewModel is
        // cleared.
        authSubscription.dispose()
    }
}
