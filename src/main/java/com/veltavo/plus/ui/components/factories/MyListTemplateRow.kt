/*
 * Builds a content row for My List pages on the TV UI, accepting five collection types.
 * createComponents returns a single renderer. Its init block reads the page alias and, for
 * centered card templates, sets up flattening, per-row view count and date grouping. It then
 * builds a ContentGridRowHolder from the Koin-injected collaborators and a live-data stream of
 * state changes. Card width, height, empty-list height and cards per row are all derived from
 * CardTemplate.fromId(templateId), and some heights also depend on whether the page counts as
 * taxonomy. isSearchResults is only set inside the renderer's init, so row counts reflect search
 * results only after createComponents has run.
 */
package com.veltavo.plus.ui.components.factories

import android.content.Context
import android.view.LayoutInflater
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.LunaState
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.luna.templateengine.ComponentTemplate.ViewArguments
import com.veltavo.luna.templateengine.ComponentViewHolder
import com.veltavo.newCommons.SingleEventLiveData
import com.veltavo.plus.analytics.models.AnalyticsPage
import com.veltavo.plus.data.ShowsScreenPreferences
import com.veltavo.plus.domain.usecases.featureflags.MyListFlag
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.mylist.presentation.controllers.MyListActionController
import com.veltavo.plus.mylist.presentation.controllers.MyListLifecycleController
import com.veltavo.plus.mylist.presentation.controllers.MyListViewController
import com.veltavo.plus.mylist.presentation.interfaces.MyListCallback
import com.veltavo.plus.presentation.utils.PageAliasHelper
import com.veltavo.plus.ui.components.factories.contentgrid.CardTemplate
import com.veltavo.plus.ui.components.factories.contentgrid.ContentGridLayoutParameters
import com.veltavo.plus.ui.components.factories.contentgrid.ContentGridRowHolder
import com.veltavo.plus.ui.components.factories.contentgrid.DateHeaderFactory
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The collection type list passed to the base class declares which item kinds this template
 * renders: shows, videos, channels, collection items and links.
 */
class MyListTemplateRow(templateId: String) : ComponentTemplate(
    templateId,
    listOf(
        CollectionType.Show,
        CollectionType.Video,
        CollectionType.Channel,
        CollectionType.CollectionItem,
        CollectionType.Link
    )
), KoinComponent {

    companion object {
        /**
         * Membership here decides three things: whether the row inflates tv_row_centered instead
         * of tv_row, whether flattening is configured in the renderer init, and which branch
         * computeRowType takes.
         */
        private val centeredCardTypes = listOf(
            CardTemplate.POSTER_SECONDARY,
            CardTemplate.STANDARD_SECONDARY,
            CardTemplate.SQUARE_SECONDARY,
            CardTemplate.EXTENDED_SECONDARY_GROUP_BY_DATE,
            CardTemplate.EXTENDED_SECONDARY
        )
    }

    /**
     * Defaults to false and is overwritten in the renderer init from the template alias. A
     * computeRowType call made before createComponents therefore uses the non-search counts.
     */
    var isSearchResults = false

    /**
     * Koin resolves each of these lazily on first access. Most are handed unchanged to
     * ContentGridRowHolder. presentationUtils also drives card heights and the empty message, and
     * contentGridViewModel supplies the date formatter for grouped rows.
     */
    private val presentationUtils: PageAliasHelper by inject()

    private val contentGridViewModel: DateHeaderFactory by inject()

    private val dispatchers: CoroutineDispatchers by inject()

    private val myListController: MyListActionController by inject()

    private val myListPresenter: MyListLifecycleController by inject()

    private val myListDataController: MyListViewController by inject()

    private val renderer: ToastWidgetFactory by inject()

    private val myListRepository: MyListCallback by inject()

    private val featureFlags: MyListFlag by inject()

    private val lunaComponent: LunaLauncher by inject()

    private val userData: ShowsScreenPreferences by inject()

    /**
     *  Creates a single row renderer whose view holder is a [ContentGridRow].
     */
    override fun createComponents(): List<ComponentRenderer> {
        return listOf(
            object : ComponentRenderer(this@MyListTemplateRow) {

                // A single instance per renderer. onStateChanged posts into it, and the same
                // object is passed to the view holder, which is how state changes reach the row.
                private val stateEvents = SingleEventLiveData<LunaState>()

                init {
                    with(parentComponent) {
                        // The flag is true only when the template alias equals the search results
                        // page value; a null templateData gives false.
                        this@MyListTemplateRow.isSearchResults =
                            templateData?.alias == AnalyticsPage.SEARCHRESULTS.value
                        if (this@MyListTemplateRow.isCenteredLayout()) {
                            setFlattenNestedRecyclerView(true)
                            setNumberOfViews(this@MyListTemplateRow.computeRowType())
                            // The card template here is looked up from contentType, while the size
                            // and centering methods look it up from templateId.
                            val cardTemplate = CardTemplate.fromId(contentType)
                            // The provider is null when contentType maps to no template or the
                            // factory returns no formatter. Otherwise each item is mapped through
                            // the formatter, and a null result becomes an empty string.
                            setFlatteningGroupTitleProvider(
                                cardTemplate?.let {
                                    this@MyListTemplateRow.contentGridViewModel.createDateFormatter(
                                        it
                                    )?.let { format -> { item: CollectionItem -> format(item).orEmpty() } }
                                }
                            )
                            // Grouping is on only when the template reports isGroupedByDate; an
                            // unknown template gives false.
                            setFlattenGroupingEnabled(
                                (cardTemplate?.isGroupedByDate) ?: false
                            )
                        }
                    }
                }

                /**
                 * Reports the items as not equal when the row is refreshable and has no items.
                 */
                override fun hasEqualItems(componentRenderer: ComponentRenderer): Boolean =
                    if (parentComponent.shouldRefresh && items.isEmpty()) false
                    else super.hasEqualItems(componentRenderer)

                override fun onStateChanged(state: LunaState) {
                    // postValue is LiveData's thread-safe setter, so state changes may arrive off
                    // the main thread.
                    stateEvents.postValue(state)
                }

                override fun createViewHolderInternal(arguments: ViewArguments): ComponentViewHolder {
                    // Registers this renderer with the template each time a view holder is
                    // created, not once per renderer.
                    this@MyListTemplateRow.addObserver(this)
                    val layout =
                        if (this@MyListTemplateRow.isCenteredLayout()) R.layout.tv_row_centered else R.layout.tv_row
                    val view = LayoutInflater.from(arguments.context)
                        .inflate(layout, arguments.parent, false)

                    // Computed after the init block has set isSearchResults, so the row count in
                    // these parameters matches the page type.
                    val layoutParameters =
                        this@MyListTemplateRow.createContentGridModel(arguments.context)

                    return ContentGridRowHolder(
                        view,
                        arguments,
                        layoutParameters,
                        contentType,
                        this@MyListTemplateRow.presentationUtils,
                        stateEvents,
                        this@MyListTemplateRow.myListController,
                        this@MyListTemplateRow.myListPresenter,
                        this@MyListTemplateRow.myListDataController,
                        this@MyListTemplateRow.renderer,
                        this@MyListTemplateRow.myListRepository,
                        this@MyListTemplateRow.featureFlags,
                        this@MyListTemplateRow.dispatchers,
                        this@MyListTemplateRow.lunaComponent,
                        this@MyListTemplateRow.userData
                    )
                }
            }
        )
    }

    /**
     * Number of cards shown in the row; -1 when the layout is not centered.
     */
    private fun computeRowType(): Int {
        // Worked cases: STANDARD_SECONDARY gives 4, or 3 on search results. POSTER_SECONDARY gives
        // 6, or 4 on search. SQUARE_SECONDARY ignores centering and gives 5, or 4 on search.
        // STANDARD, STANDARD_PRIMARY and EXTENDED_PRIMARY are not in centeredCardTypes, so they
        // get -1.
        return when (CardTemplate.fromId(templateId)) {
            CardTemplate.STANDARD,
            CardTemplate.STANDARD_PRIMARY,
            CardTemplate.STANDARD_SECONDARY,
            CardTemplate.EXTENDED_PRIMARY,
            CardTemplate.EXTENDED_SECONDARY,
            CardTemplate.EXTENDED_SECONDARY_GROUP_BY_DATE -> {
                when {
                    isCenteredLayout() && isSearchResults.not() -> 4
                    isCenteredLayout() && isSearchResults -> 3
                    else -> -1
                }
            }
            CardTemplate.SQUARE_SECONDARY -> when {
                isSearchResults -> 4
                else -> 5
            }
            else -> {
                when {
                    isCenteredLayout() && isSearchResults.not() -> 6
                    isCenteredLayout() && isSearchResults -> 4
                    else -> -1
                }
            }
        }
    }

    fun getCardHeight(context: Context): Int {
        val resources = context.resources
        // Each branch yields a dimension resource id, not pixels. Some ids come from the
        // alias-dependent properties below, and any unlisted or unknown template falls back to
        // card_default_size.
        val height = when (CardTemplate.fromId(templateId)) {
            CardTemplate.POSTER_PRIMARY -> posterCardHeight
            CardTemplate.POSTER_SECONDARY -> posterCardHeight
            CardTemplate.POSTER_PRIMARY_ENLARGED -> R.dimen.card_poster_large_height
            CardTemplate.SQUARE_PRIMARY -> playlistCardHeight
            CardTemplate.SQUARE_SECONDARY -> R.dimen.secondary_playlist_card_height
            CardTemplate.STANDARD_PRIMARY -> standardCardHeight
            CardTemplate.STANDARD_SECONDARY -> R.dimen.card_standard_height
            CardTemplate.STANDARD -> standardCardHeight
            CardTemplate.EXTENDED_PRIMARY -> extendedPrimaryHeight
            CardTemplate.EXTENDED_SECONDARY_GROUP_BY_DATE -> extendedPrimaryHeight
            CardTemplate.EXTENDED_SECONDARY -> extendedPrimaryHeight
            CardTemplate.CIRCLE -> networkCardHeight
            CardTemplate.DETAIL -> detailCardHeight
            else -> R.dimen.card_default_size
        }
        // getDimensionPixelSize converts the resource to whole pixels for the current display
        // density.
        return resources.getDimensionPixelSize(height)
    }

    fun getCardWidth(context: Context): Int {
        val resources = context.resources
        // POSTER_PRIMARY_ENLARGED has no entry here, so its width falls back to card_default_size
        // even though its height has its own resource.
        val width = when (CardTemplate.fromId(templateId)) {
            CardTemplate.POSTER_PRIMARY -> R.dimen.card_poster_width
            CardTemplate.POSTER_SECONDARY -> R.dimen.card_poster_width
            CardTemplate.SQUARE_PRIMARY -> R.dimen.card_playlist_width
            CardTemplate.SQUARE_SECONDARY -> R.dimen.secondary_playlist_card_image
            CardTemplate.STANDARD_PRIMARY -> R.dimen.card_standard_width
            CardTemplate.STANDARD_SECONDARY -> R.dimen.width_episodes_container_secondary
            CardTemplate.STANDARD -> R.dimen.card_standard_width
            CardTemplate.EXTENDED_PRIMARY -> R.dimen.card_extended_primary_width
            CardTemplate.EXTENDED_SECONDARY_GROUP_BY_DATE -> R.dimen.card_extended_primary_width
            CardTemplate.EXTENDED_SECONDARY -> R.dimen.card_extended_primary_width
            CardTemplate.CIRCLE -> R.dimen.card_network_width
            CardTemplate.DETAIL -> R.dimen.card_detail_width
            else -> R.dimen.card_default_size
        }
        return resources.getDimensionPixelSize(width)
    }

    fun getEmptyListHeight(context: Context): Int {
        val resources = context.resources
        // Only POSTER_SECONDARY rows get the dedicated My List empty-state height; every other
        // template uses the default card size.
        val width = when (CardTemplate.fromId(templateId)) {
            CardTemplate.POSTER_SECONDARY -> R.dimen.no_items_my_list_height
            else -> R.dimen.card_default_size
        }
        return resources.getDimensionPixelSize(width)
    }

    /**
     * Creates a [ContentGridLayoutParameters] to be used for this row.
     */
    fun createContentGridModel(context: Context): ContentGridLayoutParameters {
        // The empty-message layout is set only when presentationUtils reports the page as listed.
        // Otherwise it is null, and the row gets no empty-state layout resource.
        val emptyMessageRes = presentationUtils.takeIf {
            it.isPageInList(templateData)
        }?.let { R.layout.layout_no_saved_shows }
        // Argument order is width, height, cards per row, empty message layout and empty-list
        // height. The cards-per-row value may be -1 for non-centered templates.
        return ContentGridLayoutParameters(
            getCardWidth(context),
            getCardHeight(context),
            computeRowType(),
            emptyMessageRes,
            getEmptyListHeight(context)
        )
    }

    fun isCenteredLayout(): Boolean {
        return centeredCardTypes.contains(CardTemplate.fromId(templateId))
    }

    /**
     * This and the neighbouring height properties follow one rule: a taxonomy page, judged from
     * the alias and template data, selects the home-sized resource, and anything else selects the
     * regular one.
     */
    private val standardCardHeight: Int
        get() = when {
            presentationUtils.isTaxonomy(templateData?.alias, templateData) -> R.dimen.standard_primary_height_home
            else -> R.dimen.standard_primary_height
        }

    private val posterCardHeight: Int
        get() = when {
            presentationUtils.isTaxonomy(templateData?.alias, templateData) -> R.dimen.card_poster_height_home_shows
            else -> R.dimen.card_poster_height
        }

    private val playlistCardHeight: Int
        get() = when {
            presentationUtils.isTaxonomy(templateData?.alias, templateData) -> R.dimen.card_playlist_height_home
            else -> R.dimen.card_playlist_height
        }

    private val extendedPrimaryHeight: Int
        get() = when {
            // The hero height is chosen only when hasFlag is false and the page is a taxonomy
            // page. Either a flag or a non-taxonomy page keeps the regular extended height.
            presentationUtils.hasFlag(templateData) || presentationUtils.isTaxonomyPage(
                templateData?.alias,
                templateData
            ).not() -> R.dimen.card_extended_primary_height
            else -> R.dimen.card_extended_primary_height_hero
        }

    private val networkCardHeight: Int
        get() = when {
            presentationUtils.isTaxonomy(templateData?.alias, templateData) -> R.dimen.card_network_height_home
            else -> R.dimen.card_network_height
        }

    private val detailCardHeight: Int
        get() = when {
            presentationUtils.isTaxonomy(templateData?.alias, templateData) -> R.dimen.card_detail_height_home
            else -> R.dimen.card_detail_height
        }
}
