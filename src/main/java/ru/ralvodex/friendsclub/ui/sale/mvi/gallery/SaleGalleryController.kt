/*
 * Shows a sale's images as a swipeable pager with a position title, an error text and a loading
 * indicator, and reports close clicks. render keeps the previous ViewState and, after a full first
 * pass, reapplies pages, error or loading only when they differ. Each page list becomes one child
 * controller per non-null image link, fed into a RouterPagerAdapter. The Toothpick scope gets
 * extra weekly catalog bindings, and the presenter is taken from that scope.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.gallery

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager

import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.viewpager.RouterPagerAdapter
import io.reactivex.Observable

import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.friendsclub.domain.sale.WeeklyCatalogModel
import ru.ralvodex.friendsclub.domain.sale.WeeklyCatalogModelImpl
import ru.ralvodex.friendsclub.domain.sale.di.WeeklyCatalogModule
import ru.ralvodex.friendsclub.repository.sale.di.RepositoriesWeeklyCatalogBindings
import ru.ralvodex.friendsclub.ui.sale.mvi.R
import ru.ralvodex.friendsclub.ui.sale.mvi.databinding.GalleryControllerBinding

import toothpick.config.Module

class SaleGalleryController :
    ScopedMviController<SaleGalleryScreen.ViewState, SaleGalleryScreen.View, SaleGalleryPresenter>(),
    SaleGalleryScreen.View {
    
    private val binding get() = viewBinding as GalleryControllerBinding

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup) =
        GalleryControllerBinding.inflate(inflater, container, false)

    override fun onRootViewCreated(rootView: android.view.View) {
        binding.ivClose.setOnClickListener {
            // The click is forwarded as an event; the presenter decides what closing means.
            events.accept(CLOSE_CLICK to Unit)
        }
    }

    /**
     * Close taps are tagged with CLOSE_CLICK in events, and this stream keeps only those.
     */
    override val click: Observable<Unit>
        get() = events.filterEvents(CLOSE_CLICK)

    /**
     * The dispatcher points back at this controller, so render reads and writes stateHolder here.
     */
    val diffDispatcher = ViewStateDiffDispatcher().apply {
        controller = this@SaleGalleryController
    }

    override fun render(viewState: SaleGalleryScreen.ViewState) {
        diffDispatcher.controller.run {
            // Full render for the first state, afterwards only the parts that changed
            val oldState = stateHolder as SaleGalleryScreen.ViewState?
            stateHolder = viewState
            // The early return keeps the first pass from also running the diff checks below.
            if(oldState == null) {
                setupAdapter(viewState.pages)
                // setupAdapter shows the title and showError then hides it only while the error
                // is visible or the pager has no pages.
                showError(viewState.errorState)
                binding.loading.isVisible = viewState.isLoading
                return
            }
            if(viewState.pages != oldState.pages) {
                setupAdapter(viewState.pages)
            }
            if(viewState.errorState != oldState.errorState) {
                showError(viewState.errorState)
            }
            if(viewState.isLoading != oldState.isLoading) {
                binding.loading.isVisible = viewState.isLoading
            }
        }
    }
    
    /**
     * Must run after setupAdapter, since the title check reads the pager adapter's count, taking 0
     * when there is no adapter yet.
     */
    fun showError(errorState: SaleGalleryScreen.ErrorState) = with(errorState) {
        binding.tvError.run {
            text = errorState.error
            isVisible = errorState.isVisible
        }
        // The title is hidden while the error is visible or the pager has no pages.
        binding.galleryControllerTitle.isVisible = !errorState.isVisible && (binding.pager.adapter?.count ?: 0) > 0
    }

    /**
     * Rebuilds the adapter from scratch; pairs whose String is null get no page, while the first
     * pair's Int only seeds the title's first number.
     */
    fun setupAdapter(pages: List<Pair<Int?, String?>>) = with(binding) {
        galleryControllerTitle.isVisible = true
        val controllers = pages.mapNotNull { page: Pair<Int?, String?> ->
            val imageLink = page.second
            if (imageLink !== null) SaleGalleryItemController(
                bundleOf(
                    SaleGalleryItemController.EXTRA_IMAGE_LINK to imageLink
                )
            )
            else null
        }

        val adapter = object : RouterPagerAdapter(this@SaleGalleryController) {
            override fun configureRouter(router: Router, position: Int) {
                // Only an empty router gets a root, so a router already holding a page keeps it
                // instead of getting a second one.
                if (!router.hasRootController()) {
                    // position indexes the filtered list, so pages dropped for a null link shift
                    // later ones down.
                    val controller = controllers[position]
                    router.setRoot(RouterTransaction.with(controller))

                }
            }

            override fun getCount(): Int = controllers.size
        }

        pager.adapter = adapter
        // Defaults to 1 when pages is empty or its first Int is null; for example, pages (3, a),
        // (4, b) give title arguments 3 and 2.
        val firstVisiblePage = pages.firstOrNull()?.first ?: 1
        // Each rebuild clears old listeners; otherwise a listener holding the previous pages list
        // would keep writing a stale total.
        pager.clearOnPageChangeListeners()
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // position is zero-based, so selecting position 2 of 5 pages passes 3 and 5 to the
            // title string.
            override fun onPageSelected(position: Int) {
                binding.galleryControllerTitle.text = resources!!.getString(
                    R.string.gallery_screen_pager_title,
                    (position + 1).toString(),
                    pages.size.toString()
                )
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // The listener was added after the adapter was attached, so the starting title is written
        // here.
        galleryControllerTitle.text = resources!!.getString(
            R.string.gallery_screen_pager_title,
            firstVisiblePage.toString(),
            pages.size.toString()
        )
    }

    override fun createPresenter(): SaleGalleryPresenter {
        // screenScope!! throws if the scope is not set when the presenter is requested.
        return screenScope!!.getInstance(SaleGalleryPresenter::class.java)
    }

    override val scopedConfig: ScopedMviController.ScopedConfig =
        object : ScopedMviController.ScopedConfig {
            // A custom getter, so every read builds a fresh module; WeeklyCatalogModel is bound to
            // WeeklyCatalogModelImpl as a singleton in the scope that installs it.
            override val extraModules: List<Module> get() {
                val weeklyCatalogModule: Module = WeeklyCatalogModule()
                RepositoriesWeeklyCatalogBindings.bindInto(weeklyCatalogModule)
                weeklyCatalogModule.bind(WeeklyCatalogModel::class.java).to(WeeklyCatalogModelImpl::class.java).singleton()
                
                return listOf(weeklyCatalogModule)
            }

            override val presenterClass: Class<*> get() = SaleGalleryPresenter::class.java
        }

    companion object {
        const val CLOSE_CLICK = 1
    }

}
