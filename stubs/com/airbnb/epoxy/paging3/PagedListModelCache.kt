// Stands in for the PagedList model cache of epoxy-paging3 (com.airbnb.epoxy.paging3), which no
// registry here serves: keeps one Epoxy model per item of the served paging AsyncPagedListDiffer.
package com.airbnb.epoxy.paging3

import android.os.Handler
import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.airbnb.epoxy.EpoxyModel
import java.util.concurrent.Executor

/**
 * [modelCache] holds a built model per item, or null where the item is new or changed; lists are
 * diffed on [modelBuildingHandler], and each change asks for a rebuild through [rebuildCallback].
 */
@Suppress("DEPRECATION")
class PagedListModelCache<T : Any>(
    private val modelBuilder: (itemIndex: Int, item: T?) -> EpoxyModel<*>,
    private val rebuildCallback: () -> Unit,
    itemDiffCallback: DiffUtil.ItemCallback<T>,
    val modelBuildingHandler: Handler
) {

    val modelCache = ArrayList<EpoxyModel<*>?>()

    private val updateCallback = object : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {
            synchronized(this@PagedListModelCache) {
                modelCache.addAll(position, List(count) { null })
            }
            rebuildCallback()
        }

        override fun onRemoved(position: Int, count: Int) {
            synchronized(this@PagedListModelCache) {
                modelCache.subList(position, position + count).clear()
            }
            rebuildCallback()
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            synchronized(this@PagedListModelCache) {
                modelCache.add(toPosition, modelCache.removeAt(fromPosition))
            }
            rebuildCallback()
        }

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            synchronized(this@PagedListModelCache) {
                for (index in position until position + count) modelCache[index] = null
            }
            rebuildCallback()
        }
    }

    private val differ = AsyncPagedListDiffer(
        updateCallback,
        AsyncDifferConfig.Builder(itemDiffCallback)
            .setBackgroundThreadExecutor(Executor { modelBuildingHandler.post(it) })
            .build()
    )

    fun submitList(pagedList: PagedList<T>?) {
        differ.submitList(pagedList)
    }

    /**
     * The models of all items, building those not built yet; reading items this way loads no page.
     */
    @Synchronized
    fun getModels(): List<EpoxyModel<*>> {
        val list = differ.currentList
        return modelCache.indices.map { index ->
            modelCache[index] ?: modelBuilder(index, list?.get(index)).also { modelCache[index] = it }
        }
    }

    /**
     * Tells the PagedList that the item of [model] is shown, so the pages around it get loaded.
     */
    fun loadAround(model: EpoxyModel<*>) {
        val index = synchronized(this) { modelCache.indexOfFirst { it === model } }
        val list = differ.currentList
        if (index >= 0 && list != null && index < list.size) list.loadAround(index)
    }
}
