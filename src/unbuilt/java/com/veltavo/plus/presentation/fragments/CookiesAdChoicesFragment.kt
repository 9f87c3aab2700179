/*
 * Shows the cookie ad-choices screen as a fragment whose one required view is the cta button.
 * onCreateView inflates the layout, and onViewCreated builds the binding, wires the button's key
 * and click listeners, and observes the view model's viewState. The view model and an
 * AdChoicesService come lazily from the fragment's dependency scope. focusCtaButton relies on
 * onViewCreated having set binding first.
 */
package com.veltavo.plus.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import clicklisteners.FragmentClickListener

import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.ui.components.views.atom.AtomButton
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine

import cookiescreen.AdChoicesStateObserver
import cookiescreen.CtaKeyListener

import cookieviewmodel.CookiesAdChoicesViewModel

import databinding.FragmentCookiesAdChoicesBinding

import di.ScopeProvider

import focus.FocusRequestable

import services.AdChoicesService

import viewlookup.ViewFinder

import viewmodel.ViewModelResolver

@Instrumented
class CookiesAdChoicesFragment : Fragment(), FocusRequestable, TraceFieldInterface {
    /**
     * Stays null until onViewCreated builds it, and focusCtaButton dereferences it with !!.
     */
    @JvmField
    var binding: FragmentCookiesAdChoicesBinding? = null

    @JvmField
    val viewModelLazy: Lazy<CookiesAdChoicesViewModel>

    @JvmField
    val adChoicesServiceLazy: Lazy<AdChoicesService>

    @JvmField
    val disposables: io.reactivex.disposables.b_2

    init {
        // The view model lives in this fragment's own store.
        val ownerProducer: () -> Fragment = { this }
        // NONE does no locking, so the first read resolves the view model without synchronization,
        // using this fragment's extras and scope.
        viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
            val viewModelStore = ownerProducer().viewModelStore
            val creationExtras = this.defaultViewModelCreationExtras
            val scope = ScopeProvider.scopeOf(this)
            ViewModelResolver.resolveViewModel(
                CookiesAdChoicesViewModel::class, viewModelStore, creationExtras, null, scope, null
            )
        }
        // SYNCHRONIZED locks the first read, so concurrent first reads get one service instance,
        // fetched from the scope with no qualifier or parameters.
        adChoicesServiceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ScopeProvider.scopeOf(this).get(null, AdChoicesService::class, null)
        }
        disposables = io.reactivex.disposables.b_2()
    }

    override fun _nr_setTrace(trace: Trace?) {
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        // The trace span brackets only the inflation; attachToRoot is false, so the container
        // attaches the returned view later.
        TraceMachine.enterMethod(null, "CookiesAdChoicesFragment#onCreateView", null)
        val inflate = inflater.inflate(R.layout.fragment_cookies_ad_choices, viewGroup, false)
        TraceMachine.exitMethod()
        return inflate
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.e()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The cta button is required: if the lookup finds none, its resource name goes into a
        // NullPointerException rather than building a partial binding.
        val atomButton = ViewFinder.findChildViewById(R.id.cta, view) as AtomButton?
        if (atomButton == null) {
            val resourceName = view.resources.getResourceName(R.id.cta)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = FragmentCookiesAdChoicesBinding(view as ConstraintLayout, atomButton)
        atomButton.setOnKeyListener(CtaKeyListener(this))
        binding!!.cta.setOnClickListener(FragmentClickListener(this, 1))
        val viewState = viewModelLazy.value.viewState
        // Observation is tied to viewLifecycleOwner, so it stops when the view is destroyed even
        // while the fragment itself lives on.
        viewState.observe(viewLifecycleOwner, Observer(AdChoicesStateObserver(this)))
    }

    override fun focusCtaButton() {
        binding!!.cta.requestFocus()
    }
}
