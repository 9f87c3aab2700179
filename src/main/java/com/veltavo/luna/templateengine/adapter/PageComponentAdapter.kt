/*
 * Shows a page as a RecyclerView list with one row per ComponentRenderer. The structural hash
 * picks each row's view type, and the stable hash gives its identity. New lists arrive through
 * updateComponentRenderers, which diffs the old and new renderers and dispatches the changes.
 * Assigning the list also moves load callbacks from the old renderers to the new ones, and the new
 * ones report later loads through ComponentChangeNotifier. On the lifecycle owner's destroy event,
 * load callbacks are cleared and the shared view pool is emptied.
 */
package com.veltavo.luna.templateengine.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.core.models.presentation.ContentState
import com.veltavo.luna.core.models.presentation.ScrolledData
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.luna.templateengine.PageRequestListener
import com.veltavo.luna.templateengine.ComponentViewHolder as RendererBinder
import com.veltavo.luna.templateengine.TemplateTextSink
import com.veltavo.luna.templateengine.animation.PageItemAnimator
import com.veltavo.luna.templateengine.pagination.PaginationListener
import kotlin.properties.Delegates

internal class PageComponentAdapter(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val clickListener: ComponentRenderer.ItemSelectedListener,
    private val titleClickListener: ComponentRenderer.ComponentMarker,
    private val focusListener: ComponentRenderer.ItemCountProvider,
    private val pageEdgeReachedObservable: LiveData<ContentState>,
    private val pageScrollObservable: LiveData<ScrolledData>,
    private val paginationRequestListener: PaginationListener,
    private val onComponentItemsChangedCallback: ComponentChangeNotifier = ComponentChangeNotifier(),
    private val pageRequestListener: PageRequestListener,
    private val pageScrollController: AdapterMarker,
    private val componentRefreshController: ComponentRenderer.ItemClickListener,
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val componentBoundCallback: TemplateTextSink
) : RecyclerView.Adapter<PageComponentAdapter.ComponentViewHolder>(), LifecycleObserver {

    /**
     * Every assignment detaches the callback of each old renderer and attaches one to each new
     * renderer. Each callback captures the list that was assigned with it, so positions are looked
     * up in that list.
     */
    internal var componentRenderers: List<ComponentRenderer> by Delegates.observable(
        listOf()
    ) { _, oldComponentRenderers, newComponentRenderers ->
        oldComponentRenderers.forEach {
            // Old renderers get null in place of a callback before the new renderers get theirs.
            it.runOnLoaded(null)
        }
        newComponentRenderers.forEach { renderer ->
            renderer.runOnLoaded {
                onComponentItemsChangedCallback.notifyComponentUpdated(
                    this,
                    newComponentRenderers,
                    renderer
                )
            }
        }
    }
    /**
     * The same pool goes to every view holder created here through ViewArguments, and onDestroy
     * empties it.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    init {
        // Registering here is what makes onDestroy run when the owner is destroyed.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        componentRenderers.forEach {
            it.runOnLoaded(null)
        }
        recycledViewPool.clear()
    }

    /**
     * Assigning an empty list goes through the observable delegate, so the old renderers lose
     * their callbacks before the whole list is redrawn.
     */
    fun clear() {
        componentRenderers = listOf()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = componentRenderers.count()

    /**
     * RecyclerView uses these ids only when stable ids are enabled for the adapter.
     */
    override fun getItemId(position: Int): Long = componentRenderers[position].stableHash().toLong()

    /**
     * Renderers with equal structural hashes share a view type, so their holders can be recycled
     * for each other.
     */
    override fun getItemViewType(position: Int): Int =
        componentRenderers[position].structuralHashCode()

    override fun onBindViewHolder(holder: ComponentViewHolder, position: Int) {
        holder.bind(componentRenderers[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComponentViewHolder {
        // A view type alone does not name a renderer, so the first renderer with that structural
        // hash builds the holder.
        return componentRenderers.first { it.structuralHashCode() == viewType }.createViewHolderInternal(
            ComponentTemplate.ViewArguments(
                parent,
                context,
                lifecycleOwner,
                clickListener,
                titleClickListener,
                focusListener,
                pageEdgeReachedObservable,
                pageScrollObservable,
                paginationRequestListener,
                pageRequestListener,
                pageScrollController,
                componentRefreshController,
                recycledViewPool,
                viewModelStoreOwner
            )
        ).let {
            // Wraps the renderer-built binder with the sink that receives each bound renderer's
            // screenName.
            ComponentViewHolder(it, componentBoundCallback)
        }
    }

    /**
     * The diff is computed before the field is replaced, because it needs the old list. It is
     * dispatched after the assignment, so item counts and binding read the new list.
     */
    fun updateComponentRenderers(componentRenderers: List<ComponentRenderer>) {
        val diff = DiffUtil.calculateDiff(
            ComponentDiffCallback(
                this@PageComponentAdapter.componentRenderers,
                componentRenderers
            )
        )
        this@PageComponentAdapter.componentRenderers = componentRenderers
        diff.dispatchUpdatesTo(this)
    }

    class ComponentViewHolder(
        private val rendererBinder: RendererBinder,
        private val componentBoundCallback: TemplateTextSink
    ) : RecyclerView.ViewHolder(rendererBinder.itemView) {

        var animationState: PageItemAnimator.Listener? = null

        /** Stops what still runs on the item's view, so the next item animation starts from its current state. */
        fun prepareForAnimation() {
            itemView.animate().cancel()
        }

        fun bind(componentRenderer: ComponentRenderer) {
            // Each bind runs in a fixed order: the screen name goes to the sink, the binder binds,
            // the renderer gets its view and adapter position, and then isModified is set to true.
            componentBoundCallback.onText(componentRenderer.screenName)
            rendererBinder.bind(componentRenderer)
            componentRenderer.onViewBound(itemView, bindingAdapterPosition)
            componentRenderer.isModified = true
        }
    }

    /**
     * Renderers count as the same item when their stableHash values match, and as unchanged when
     * hasEqualItems holds. A renderer with the same hash but different items is therefore reported
     * as changed, not removed and re-added.
     */
    private class ComponentDiffCallback(
        private val oldComponentRenderers: List<ComponentRenderer>,
        private val newComponentRenderers: List<ComponentRenderer>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldComponentRenderers.count()

        override fun getNewListSize(): Int = newComponentRenderers.count()

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return getOldComponentRenderer(oldItemPosition).stableHash() ==
                getNewComponentRenderer(newItemPosition).stableHash()
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return getOldComponentRenderer(oldItemPosition).hasEqualItems(
                getNewComponentRenderer(
                    newItemPosition
                )
            )
        }

        private fun getOldComponentRenderer(index: Int): ComponentRenderer =
            oldComponentRenderers[index]

        private fun getNewComponentRenderer(index: Int): ComponentRenderer =
            newComponentRenderers[index]
    }
}
