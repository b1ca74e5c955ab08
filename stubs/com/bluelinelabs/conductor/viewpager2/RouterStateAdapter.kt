// Stands in for RouterStateAdapter of conductor-viewpager2 (com.bluelinelabs.conductor.viewpager2),
// which no registry here serves: a ViewPager2 adapter whose pages are Conductor child routers,
// built on the served conductor classes the way conductor-viewpager's RouterPagerAdapter is.
package com.bluelinelabs.conductor.viewpager2

import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.conductor.ChangeHandlerFrameLayout
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router

/**
 * Each page is a container with its own child router of [host]; [configureRouter] sets the page's
 * root controller. A page leaving the screen saves its router's state, restored when it comes back;
 * at most [maxPagesToStateSave] such states are kept, the oldest dropped first.
 */
abstract class RouterStateAdapter(private val host: Controller) :
    RecyclerView.Adapter<RouterStateAdapter.RouterViewHolder>() {

    var maxPagesToStateSave = Int.MAX_VALUE
        set(value) {
            field = value
            ensurePagesSaved()
        }

    private val savedPages = SparseArray<Bundle>()
    private val savedPageHistory = ArrayList<Int>()

    /**
     * Called whenever a page's router is attached; set its root when it has none yet.
     */
    abstract fun configureRouter(router: Router, position: Int)

    class RouterViewHolder(val container: ChangeHandlerFrameLayout) : RecyclerView.ViewHolder(container) {
        internal var attachedRouter: Router? = null
        internal var currentItemPosition = RecyclerView.NO_POSITION
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RouterViewHolder {
        val container = ChangeHandlerFrameLayout(parent.context)
        container.id = View.generateViewId()
        container.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return RouterViewHolder(container)
    }

    override fun onBindViewHolder(holder: RouterViewHolder, position: Int) {
        if (holder.attachedRouter != null && holder.currentItemPosition != position) detachRouter(holder)
        holder.currentItemPosition = position
    }

    override fun onViewAttachedToWindow(holder: RouterViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder.attachedRouter == null) attachRouter(holder)
    }

    override fun onViewDetachedFromWindow(holder: RouterViewHolder) {
        super.onViewDetachedFromWindow(holder)
        detachRouter(holder)
    }

    override fun onViewRecycled(holder: RouterViewHolder) {
        super.onViewRecycled(holder)
        detachRouter(holder)
    }

    override fun getItemId(position: Int): Long = position.toLong()

    private fun attachRouter(holder: RouterViewHolder) {
        val position = holder.currentItemPosition
        val router = host.getChildRouter(holder.container, "page_$position")
        val savedState = savedPages.get(position)
        if (!router.hasRootController() && savedState != null) {
            router.restoreInstanceState(savedState)
            savedPages.remove(position)
            savedPageHistory.remove(position)
        }
        router.rebindIfNeeded()
        configureRouter(router, position)
        holder.attachedRouter = router
    }

    private fun detachRouter(holder: RouterViewHolder) {
        val router = holder.attachedRouter ?: return
        val position = holder.currentItemPosition
        router.prepareForHostDetach()
        val state = Bundle()
        router.saveInstanceState(state)
        savedPages.put(position, state)
        savedPageHistory.remove(position)
        savedPageHistory.add(position)
        ensurePagesSaved()
        host.removeChildRouter(router)
        holder.attachedRouter = null
    }

    private fun ensurePagesSaved() {
        while (savedPages.size() > maxPagesToStateSave) {
            savedPages.remove(savedPageHistory.removeAt(0))
        }
    }
}
