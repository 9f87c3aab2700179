/*
 * Tests the page view model with components built here. Each template has a target url, a
 * pagination value and one renderer whose view-holder creation throws, since no views are made.
 * One test checks that a request picked on a renderer is published as the page request. The other
 * checks that reaching the last item of a component other than the last one leaves that component
 * in the Toggling state.
 */
package com.veltavo.luna.presentation.viewmodel

import com.veltavo.luna.core.models.data.Pagination
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.luna.templateengine.pagination.PaginationListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PageViewModelTest {

    private fun component(url: String) = object : ComponentTemplate("rail", emptyList()) {
        override fun createComponents(): List<ComponentRenderer> = listOf(object : ComponentRenderer(this) {
            override fun createViewHolderInternal(arguments: ComponentTemplate.ViewArguments) =
                throw UnsupportedOperationException()
        })
    }.apply {
        targetUrl = url
        pagination = Pagination(1, 10, 3)
    }

    @Test
    fun aRequestPickedOnAComponentIsHandedOnAsThePageToOpen() {
        val viewModel = PageViewModel()
        val request = PageLoadRequest(targetPage = "/show/abc")

        viewModel.handleRendererItem(component("rail-1").components.first(), request)

        assertEquals(request, viewModel.getPageRequestEvents().value)
    }

    @Test
    fun onlyTheLastComponentPagesWhenItsLastItemIsReached() {
        val viewModel = PageViewModel()
        val first = component("rail-1")
        // Two components are loaded so that first is not the last one.
        viewModel.onComponentsLoaded(listOf(first, component("rail-2")))

        // Reaching the end of a component above the last one asks the backend for nothing.
        viewModel.requestPagination(first, PaginationListener.RequestType.LastItemReached)

        assertEquals(com.veltavo.luna.LunaState.Toggling, first.state)
    }
}
