/*
 * Shows a swipeable pager of sale details with a dot indicator, favourite and share buttons, and a
 * fallback view when the selected sale is missing. User actions go into `events` as index-tagged
 * pairs (1 page swipe, 2 share, 3 favourite, 4 missing sale), and the intent methods split them
 * back out for the presenter. render compares each view state with the previous one kept in
 * stateHolder and calls only the binders whose inputs changed; the first render binds everything.
 * Page changes also move the highlighted indicator dot through updateIndicator.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.details.pager

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBinding

import com.bluelinelabs.conductor.Controller

import io.reactivex.Observable

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.dynamiclinks.DynamicLinksCreater
import ru.ralvodex.friendsclub.domain.entities.sale.Sale
import ru.ralvodex.friendsclub.domain.purchases.di.DomainPurchasesModule
import ru.ralvodex.friendsclub.domain.sale.SaleModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.common.CommonRouterPagerAdapter
import ru.ralvodex.friendsclub.ui.core.views.listener.OnPageSelectedChanged
import ru.ralvodex.friendsclub.ui.sale.mvi.R
import ru.ralvodex.friendsclub.ui.sale.mvi.databinding.DetailPagerControllerBinding
import ru.ralvodex.friendsclub.ui.sale.mvi.details.SaleDetailsKey

import toothpick.config.Module

class DetailPagerController : ScopedMviController<DetailPagerScreen.ViewState, DetailPagerScreen.View, DetailPagerPresenter>(), DetailPagerScreen.View {
  /**
   * Publishes the new page index under tag 1 and moves the indicator; onDestroyView removes this
   * listener.
   */
  private val pageListener = OnPageSelectedChanged {
    events.accept(1 to it)
    updateIndicator(it)
  }
  /**
   * The dispatcher points back at this controller, so render's target is always this instance.
   */
  private val diffDispatcher = ViewStateDiffDispatcher().apply { controller = this@DetailPagerController }

  override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
    return DetailPagerControllerBinding.inflate(inflater, container, false)
  }

  override fun onRootViewCreated(rootView: android.view.View) {
    // Conductor keeps the view while the controller is detached, so it is not rebuilt on return.
    retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
    binding.detailPagerToolbar.setNavigationOnClickListener { router.handleBack() }
    binding.detailPagerBadSale.setOtherSalesListener { router.handleBack() }
    binding.detailPager.apply {
      // ViewPager treats a limit below 1 as 1, so neighbouring pages are still created.
      offscreenPageLimit = 0

      addOnPageChangeListener(pageListener)
    }
  }

  // Applies only the parts of the view state that changed since the last render
  override fun render(viewState: DetailPagerScreen.ViewState) {
    // A null previous state means this is the first render, so every binder runs once
    // unconditionally.
    val previousState = stateHolder as DetailPagerScreen.ViewState?
    stateHolder = viewState
    val target = diffDispatcher.controller!!
    if (previousState == null) {
      target.bindSales(viewState.selected, viewState.sales)
      target.bindFavorite(viewState.hasFavourite, viewState.currentSale)
      target.bindShare(viewState.sharedIsVisible, viewState.currentSale)
      target.binding.favorite.visibility = if (viewState.favoriteIsVisible) android.view.View.VISIBLE else android.view.View.GONE
      target.shareText(viewState.shareLink)
      return
    }
    // A change to either the list or the selected id rebuilds the adapter and indicator.
    if (viewState.sales != previousState.sales || viewState.selected != previousState.selected) {
      target.bindSales(viewState.selected, viewState.sales)
    }
    // The current sale is checked too, so the click listener always sends the sale now shown.
    if (viewState.hasFavourite != previousState.hasFavourite || viewState.currentSale != previousState.currentSale) {
      target.bindFavorite(viewState.hasFavourite, viewState.currentSale)
    }
    if (viewState.sharedIsVisible != previousState.sharedIsVisible || viewState.currentSale != previousState.currentSale) {
      target.bindShare(viewState.sharedIsVisible, viewState.currentSale)
    }
    if (viewState.favoriteIsVisible != previousState.favoriteIsVisible) {
      target.binding.favorite.visibility = if (viewState.favoriteIsVisible) android.view.View.VISIBLE else android.view.View.GONE
    }
    // Sharing starts only when the link value changes, so re-rendering the same state does not
    // reopen the chooser.
    if (viewState.shareLink != previousState.shareLink) {
      target.shareText(viewState.shareLink)
    }
  }

  /**
   * Dependencies come from screenScope, which must already exist when this is called; the key is
   * the DetailPagerKey this screen was opened with.
   */
  override fun createPresenter(): DetailPagerPresenter {
    return DetailPagerPresenter(
        schedulers = screenScope!!.getInstance(AppSchedulers::class.java),
        params = getScreenKey() as DetailPagerKey,
        saleModel = screenScope!!.getInstance(SaleModel::class.java),
        analyticsService = screenScope!!.getInstance(AnalyticsService::class.java),
        linkCreater = screenScope!!.getInstance(DynamicLinksCreater::class.java)
    )
  }

  /**
   * Adds DomainPurchasesModule to the scope built for this screen.
   */
  override val scopedConfig = object : ScopedMviController.ScopedConfig {
    override val extraModules: List<Module>
      get() = listOf(DomainPurchasesModule())
    override val presenterClass: Class<*>
      get() = DetailPagerPresenter::class.java
  }

  val binding: DetailPagerControllerBinding get() = viewBinding as DetailPagerControllerBinding

  // Page changes are published under 1 by the page listener
  override fun pageSwipedIntent(): Observable<Int> = events.filterMapByIndex(1)

  /**
   * Favourite clicks carry the sale bound by bindFavorite under tag 3.
   */
  override fun favoriteClickIntent(): Observable<Sale> = events.filterMapByIndex(3)

  /**
   * Share clicks carry the sale bound by bindShare under tag 2.
   */
  override fun shareClickIntent(): Observable<Sale> = events.filterMapByIndex(2)

  /**
   * Fires when bindSales cannot find the selected id in the list.
   */
  override fun badSalesIntent(): Observable<Unit> = events.filterEvents(4)

  /**
   * Rebuilds the pager for the given sales and selects the page whose id matches selected, or
   * shows the missing-sale view instead.
   */
  fun bindSales(selected: String, salesView: List<Sale>){

    // An empty list leaves the pager and indicator exactly as they were.
    if(salesView.isEmpty()){
      return
    }


    // For example, selected "b" in sales [a, b, c] gives index 1; an id not in the list gives -1.
    val index = salesView.indexOfFirst { it.id == selected }
    if(index == -1) {
      // report that the selected sale was not found
      events.accept(4 to Unit)
      binding.detailPagerBadSale.visibility = android.view.View.VISIBLE
      binding.detailPager.visibility = android.view.View.GONE
      binding.detailPagerIndicator.visibility = android.view.View.GONE
      return
    }
    else {
      binding.detailPagerBadSale.visibility = android.view.View.GONE
    }


    // A new adapter is made on every call, and no page state is kept for recreated pages.
    val keys = salesView.map { SaleDetailsKey(it) }
    binding.detailPager.apply {

      adapter = CommonRouterPagerAdapter(this@DetailPagerController, keys, screenScope!!.name as String).apply {
        setMaxPagesToStateSave(0)
      }

    }

    // A single sale needs no indicator, so it is hidden unless there are at least two pages.
    binding.detailPagerIndicator.visibility = if(keys.size>1) android.view.View.VISIBLE else android.view.View.GONE

    if(keys.size>1){

      // Dots are capped at 7; for example, 12 sales give 7 dots plus two end markers, nine
      // children in all.
      val size = if(keys.size>7) 7 else keys.size
      val paddingDefault = resources!!.getDimensionPixelSize(R.dimen.sale_details_indicator_padding)
      val padding = paddingDefault /2
      val endSize = resources!!.getDimensionPixelSize(R.dimen.sale_details_indicator_end_size)
      // End markers get side margins twice their own size, while dots get half the default size on
      // each side.
      val paddingMiddle = endSize *2

      if(binding.detailPagerIndicator.childCount != size ){
        binding.detailPagerIndicator.removeAllViewsInLayout()

        // Children are added as left end marker, then the dots, then right end marker, so dot i is
        // child i+1, which updateIndicator relies on.
        val context = binding.detailPagerIndicator.context
        val end = View(context)
        end.isEnabled = false
        end.setBackgroundResource(R.drawable.sale_details_indicator_end)
        binding.detailPagerIndicator.addView(end,LinearLayout.LayoutParams(endSize,endSize).apply {
          setMargins(paddingMiddle, 0, paddingMiddle, 0)
        })

        repeat(size){
          val indicator = View(context)
          indicator.isEnabled = false
          indicator.setBackgroundResource(R.drawable.sale_details_indicator)
          binding.detailPagerIndicator.addView(indicator,LinearLayout.LayoutParams(paddingDefault,paddingDefault).apply {
            setMargins(padding, 0, padding, 0)
          })
        }

        val endRight = View(context)
        endRight.isEnabled = false
        endRight.setBackgroundResource(R.drawable.sale_details_indicator_end)
        binding.detailPagerIndicator.addView(endRight,LinearLayout.LayoutParams(endSize,endSize).apply {
          setMargins(paddingMiddle, 0, paddingMiddle, 0)
        })
      }

      // Highlights the dot for the selected page before the pager jumps there.
      updateIndicator(index)
    }

    // Jumps straight to the selected page without a scroll animation.
    binding.detailPager.setCurrentItem(index,false)

  }


  /**
   * If either argument is null, the previous listener and visibility are kept.
   */
  fun bindShare(share: Boolean?, sale: Sale?) {
    if(sale == null || share == null) return

    binding.share.setOnClickListener { events.accept(Pair(2, sale)) }
    binding.share.visibility = if (share) android.view.View.VISIBLE else android.view.View.GONE
  }

  /**
   * If either argument is null, the previous listener and selection are kept.
   */
  fun bindFavorite(favorite: Boolean?, sale: Sale?) {
    if(sale == null || favorite == null) return

    binding.favorite.setOnClickListener { events.accept(Pair(3, sale)) }
    binding.favorite.isSelected = favorite
  }

  /**
   * Null means there is nothing to share; a blank link shows an error dialog, and any other link
   * opens the system share chooser as plain text.
   */
  fun shareText(shareLink: String?){
    if (shareLink == null) return

    fun showErrorDialog(){
      AlertDialog.Builder(activity!!).apply {
        setMessage(R.string.share_link_error)
        setPositiveButton(R.string.OK, null)
        show()
      }
    }

    if(shareLink.isNullOrBlank()) {
      showErrorDialog()
      return
    }

    val sharingIntent = Intent(Intent.ACTION_SEND).apply {
      type = "text/plain"
      putExtra(Intent.EXTRA_TEXT, shareLink)
    }

    startActivity(Intent.createChooser(sharingIntent, ""))

  }

  // Maps the page to a dot; the first and last children are end markers
  fun updateIndicator(position: Int){
    // Maps a page to a dot index: the first three pages map directly, middle pages stay on dot 3,
    // and the last pages map to the last dots. With 12 pages and 7 dots, page 5 gives 3, page 9
    // gives 7 - 3 = 4, and page 11 gives 6; a position past the end, or no adapter, gives 0.
    var _position = position

    val childCount = binding.detailPagerIndicator.childCount-2
    val size = binding.detailPager.adapter?.count ?: 0
    _position = if (_position < size && size != 0) {
      if (_position > 2) {
        if (_position >= size - 3) childCount - (size - _position) else 3
      } else {
        _position
      }
    } else {
      0
    }

    val indicator = binding.detailPagerIndicator

    repeat(indicator.childCount) {
      // Adds 1 to skip the left end marker, so only that dot is selected and every other child is
      // cleared.
      indicator.getChildAt(it).isSelected = it == _position+1
    }
  }

  /**
   * Detaches the adapter and the page listener before the view is destroyed, so neither holds the
   * destroyed view.
   */
  override fun onDestroyView(view: android.view.View) {
    binding.detailPager.apply {
      adapter = null
      removeOnPageChangeListener(pageListener)
    }
    super.onDestroyView(view)
  }
}
