/*
 * Sets up a toolbar for modal pages and adjusts the page's recycler each time setup is called. It
 * picks its own visibility, the branding logo container and the toolbar group from the click type
 * and page path, then sets grid alignment and padding. On modal page paths it swaps in a layout
 * manager that cannot scroll vertically. On "/channel/" pages a scroll listener changes the grid's
 * top margin and alignment as focus moves. While attached it collects logo models and passes them
 * to a logo helper, and back handling first returns to the position recorded at the first focus
 * change.
 */
package com.veltavo.plus.presentation.views

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.annotation.DimenRes
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.core.models.templateengine.ItemClick
import com.veltavo.luna.presentation.LunaModalActivityToolbar
import com.veltavo.newCommons.activity.findRootView
import com.veltavo.newCommons.getActivity
import com.veltavo.playerview.isValidChildCount
import com.veltavo.plus.analytics.models.AnalyticsPage
import com.veltavo.plus.common.ui.television.CustomVerticalGridView
import com.veltavo.plus.domain.model.LogoModel
import com.veltavo.plus.domain.model.ModelFlowSource
import com.veltavo.plus.fire.presentation.fragments.utils.DisplayUtils
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.mylist.presentation.controllers.MyListViewController
import com.veltavo.plus.presentation.utils.ToolbarLogoImageHelper
import com.veltavo.plus.presentation.viewmodels.PageViewModel
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ModalActivityToolbar @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : LunaModalActivityToolbar(context, attrs, defStyleAttr), KoinComponent {

  private val disposables = CompositeDisposable()

  // Shared with the activity or fragment that owns this view.
  private val viewModel: PageViewModel by getActivity()!!.findRootView().findViewTreeViewModelStoreOwner()!!.let { owner ->
    when (owner) {
      is ComponentActivity -> owner.viewModel<PageViewModel>()
      is Fragment -> owner.viewModel<PageViewModel>()
      else -> throw IllegalArgumentException()
    }
  }
  /**
   * -1 means no position is recorded. Setup resets it, the grid's first focus change fills it, and
   * handleBack reads it.
   */
  private var pendingFocusPosition: Int = -1
  /**
   * Cleared by release, after which the scroll-offset and padding steps find no recycler to act
   * on.
   */
  private var pageRecycler: RecyclerView? = null
  private var targetPage: String? = null
  /**
   * Kept so a later call can remove the old listener from the recycler it is given before adding a
   * new one.
   */
  private var scrollListener: RecyclerView.OnScrollListener? = null
  private var logoJob: Job? = null

  /**
   * Lazy, so the logo view and view model are only touched on the first logo update. The helper
   * reports the logo width back to the shared view model.
   */
  private val toolbarLogoImageHelper by lazy {
    ToolbarLogoImageHelper(
      imageView = findViewById(R.id.brandingLogo),
      bitmapLoader = getKoin().get(),
      onLogoSizeUpdated = viewModel::setToolbarLogoWidth
    )
  }

  /**
   * Injected lazily, so these dependencies are not resolved when this view is created.
   */
  private val logoUpdatesProvider: ModelFlowSource by inject()
  private val toastController: MyListViewController by inject()
  private val dispatcherProvider: CoroutineDispatchers by inject()

  /**
   * False when setup has not run. For example, "/playlist/123" matches "/playlist" and gives true.
   */
  private val isModalPage: Boolean
    get() = targetPage?.let { page -> modalPagePaths.any { page.contains(it) } } == true

  /**
   * Tells the view model to retry before deciding whether back is consumed.
   */
  override fun onBackClicked(): Boolean {
    viewModel.onRetry()
    return handleBack()
  }

  override fun setup(itemClick: ItemClick?, targetPage: String, recyclerView: RecyclerView?) {
    super.setup(itemClick, targetPage, recyclerView)

    this.pageRecycler = recyclerView
    this.targetPage = targetPage

    // For example, a link click to "/Olympics/home" counts, because the match ignores case.
    val olympicsPage = itemClick is ItemClick.LinkItemClick && targetPage.contains("/olympics", ignoreCase = true)
    visibility = if (itemClick is ItemClick.ShowItemClick || olympicsPage) View.VISIBLE else View.GONE
    val brandingLogoContainer: ViewGroup = findViewById(R.id.brandingLogoContainer)
    brandingLogoContainer.visibility = if (olympicsPage) View.VISIBLE else View.GONE
    // The toolbar group is hidden whenever this toolbar shows, and also on channel pages even when
    // this toolbar is gone.
    if (visibility == View.VISIBLE || targetPage.contains("/channel/", ignoreCase = true)) {
      val toolbarGroup: Group = findViewById(R.id.toolbarGroup)
      toolbarGroup.visibility = View.GONE
    }

    configureAlignment(targetPage, recyclerView)

    (recyclerView as? CustomVerticalGridView)?.let {
      // Bottom padding is 70% of the screen height, so a 1080 px screen gives 756 px.
      val screenHeight = DisplayUtils.getScreenHeight(it.context.applicationContext)
      it.setPadding(
        it.paddingLeft,
        it.paddingTop,
        it.paddingRight,
        (screenHeight * 0.7).toInt()
      )
      it.autoScrollEnabled = false
    }
    // Runs after the padding step, so on modal pages a grid that is also a VerticalGridView ends
    // up with the modal bottom padding instead.
    disableVerticalScrollForPage()
    // Reset so the focus listener records the first selection on this page.
    pendingFocusPosition = -1
    setFocusListener()
  }

  override fun release() {
    super.release()
    pageRecycler = null
  }

  private fun addScrollListener(recyclerView: RecyclerView?) {
    scrollListener?.let { recyclerView?.removeOnScrollListener(it) }
    recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Despite its name, this holds the adapter position of the focused child. It is null when
        // no child has focus.
        val firstVisibleItemPosition = recyclerView.layoutManager
          ?.focusedChild?.let { recyclerView.getChildAdapterPosition(it) }
        firstVisibleItemPosition?.let {
          when (firstVisibleItemPosition) {
            // Position 1 uses the initial margin and 40% alignment, and positions 2 and up use the
            // after-scroll margin and 0%. Position 0 or no focused child changes nothing.
            1 -> applyScrollOffsets(R.dimen.network_detail_recyclerview_top_margin, 40f)
            in 2..Int.MAX_VALUE -> applyScrollOffsets(
              R.dimen.network_detail_recyclerview_top_margin_after_scroll,
              0f
            )
          }
        }
      }
    }.also { scrollListener = it })
  }

  private fun applyScrollOffsets(dimenResId: Int, targetAlignmentPercent: Float) {
    (pageRecycler as? CustomVerticalGridView)?.let { gridView ->
      val updatedValues = updateTopMargin(gridView, dimenResId)
      // When the margin changed, the 5 ms delay lets the margin update, which is posted
      // separately, land before the alignment is set.
      Handler().postDelayed(
        {
          setAlignmentOffsets(gridView, targetAlignmentPercent)
        },
        getDelayMillis(updatedValues)
      )
    }
  }

  private fun updateTopMargin(gridView: CustomVerticalGridView, dimenResId: Int): Boolean {
    val topMarginDimen = gridView.context.resources.getDimension(dimenResId).toInt()

    val currentTopMarginDimen =
      (gridView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0

    // Also true when the current margin is 0, even if the target is 0. In that case the margin is
    // posted again and the alignment is delayed.
    val topMarginChanged = currentTopMarginDimen == 0 ||
      ((gridView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) != topMarginDimen

    if (topMarginChanged) {
      setTopMargin(topMarginDimen)
    }
    return topMarginChanged
  }

  private fun getDelayMillis(marginChanged: Boolean): Long = if (marginChanged) 5L else 0L

  private fun setAlignmentOffsets(vg: CustomVerticalGridView, targetOffsetPercent: Float) {
    vg.setWindowAlignmentOffsetPercent(targetOffsetPercent)
    vg.setItemAlignmentOffsetPercent(targetOffsetPercent)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Logo updates are collected while attached, within the tree's lifecycle scope; with no
    // lifecycle owner no logo is ever loaded.
    logoJob?.cancel()
    logoJob = findViewTreeLifecycleOwner()?.lifecycleScope?.launch(dispatcherProvider.default) {
      logoUpdatesProvider.observe().collect {
        updateToolbarLogo(it)
      }
    }
  }

  override fun onDetachedFromWindow() {
    // Stops logo collection and clears the shared view model before detaching. The toast reset
    // runs in the tree's lifecycle scope, if one exists.
    disposables.clear()
    logoJob?.cancel()
    logoJob = null
    viewModel.clearViewModel()
    findViewTreeLifecycleOwner()?.lifecycleScope?.launch(dispatcherProvider.default) {
      toastController.reset()
    }
    super.onDetachedFromWindow()
  }

  /**
   * Applies the modal page layout to the page's recycler when the target page is one of [modalPagePaths]:
   * no vertical scrolling and extra bottom padding.
   */
  private fun disableVerticalScrollForPage() {
    if (isModalPage) {
      // Replaces any layout manager the recycler had.
      pageRecycler?.layoutManager = object : LinearLayoutManager(context) {
        override fun canScrollVertically(): Boolean {
          return false
        }
      }
      // Only the vertical grid view gets the extra bottom padding.
      (pageRecycler as? VerticalGridView)?.setBottomPadding(R.dimen.padding_bottom_modal_page_playlist)
    }
  }

  override fun setOnMenuItemClickListener(listener: Toolbar.OnMenuItemClickListener?) {
    // Each call also resets the activity root's background.
    getActivity()?.let { activity ->
      activity.findRootView().background = ContextCompat.getDrawable(
        activity.applicationContext,
        R.drawable.background
      )
    }
    // Any listener passed in is ignored, and clicks go to onMenuItemSelected instead.
    super.setOnMenuItemClickListener(Toolbar.OnMenuItemClickListener { onMenuItemSelected(it) })
  }

  // Menu item clicks are consumed without further handling.
  private fun onMenuItemSelected(it: MenuItem?) = true

  private fun updateToolbarLogo(showFlowState: LogoModel) {
    toolbarLogoImageHelper.registerLogoStatus(showFlowState)
    toolbarLogoImageHelper.onPageChanged(context, showFlowState.alias)
  }

  /**
   * Returns true only when it scrolls back to the recorded position. For example, with 3 recorded
   * and 7 selected, the first back scrolls to 3 and returns true. A second back, with 3 selected,
   * marks the current screen and returns false. If the child count is not valid, a video player
   * screen returns false without marking anything.
   */
  fun handleBack(): Boolean {
    val currentScreen = viewModel.getCurrentScreen().orEmpty()
    return if (pageContent?.childCount?.isValidChildCount() == true) {
      val focusedPosition = (pageContent as? VerticalGridView)?.selectedPosition
      // A content view that is not a VerticalGridView has no selected position, so it always
      // scrolls back when a position is recorded.
      return if (pendingFocusPosition != -1 && (focusedPosition == null || focusedPosition != pendingFocusPosition)) {
        pageContent?.smoothScrollToPosition(pendingFocusPosition)
        return true
      } else {
        viewModel.setCurrentScreen(currentScreen, true)
        false
      }
    } else {
      if (currentScreen.contains(AnalyticsPage.VIDEOPLAYER.value)) false else {
        viewModel.setCurrentScreen(currentScreen, true)
        false
      }
    }
  }

  private fun VerticalGridView.setBottomPadding(
    @DimenRes bottomPaddingDimen: Int
  ) {
    // Converts the dimension to whole pixels before applying it.
    val bottomPadding = resources.getDimensionPixelSize(bottomPaddingDimen)
    setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding)
  }

  // Remembers the grid's selected position the first time its focus changes, so back can return to it.
  private fun setFocusListener() {
    (pageRecycler as? VerticalGridView)?.run {
      onFocusChangeListener =
        View.OnFocusChangeListener { _, _ ->
          onGridFocusChanged()
        }
    }
  }

  private fun VerticalGridView.onGridFocusChanged() {
    // Only the first focus change after setup is recorded, and later changes keep that value.
    if (pendingFocusPosition == -1) {
      pendingFocusPosition = selectedPosition
    }
  }

  companion object {
    // Page paths that get the modal page layout.
    private val modalPagePaths: List<String> = listOf("/playlist", "/channel-hub")
  }

  private fun configureAlignment(targetPage: String, pageRecycler: RecyclerView?) {
    // This check is case-sensitive, while the channel check in setup ignores case.
    if (targetPage.contains("/channel/")) {
      addScrollListener(pageRecycler)
    } else {
      (pageRecycler as? CustomVerticalGridView)?.apply {
        // Non-channel grids align their window and items at the top edge.
        setWindowAlignmentOffsetPercent(0f)
        setItemAlignmentOffsetPercent(0f)
      }
    }
  }

  private fun setTopMargin(margin: Int) {
    pageRecycler?.apply {
      // Posted, so the margin is applied after the current pass on the recycler's thread.
      post { this.applyTopMargin(margin) }
    }
  }

  private fun RecyclerView.applyTopMargin(margin: Int) {
    (this.layoutParams as ConstraintLayout.LayoutParams).apply {
      setMargins(
        leftMargin,
        margin,
        rightMargin,
        bottomMargin
      )
    }
    requestLayout()
  }
}
