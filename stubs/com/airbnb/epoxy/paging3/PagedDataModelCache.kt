// Stands in for the model cache of epoxy-paging3 (com.airbnb.epoxy.paging3), which no registry here
// serves: keeps one Epoxy model per item of the served paging 3 AsyncPagingDataDiffer.
package com.airbnb.epoxy.paging3

import android.os.Handler
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.PagingData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.airbnb.epoxy.EpoxyModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.android.asCoroutineDispatcher

/**
 * [modelCache] holds a built model per item, or null where the item is new or changed; the diffing
 * runs on [modelBuildingHandler], and each change asks for a rebuild through [rebuildCallback].
 */
class PagedDataModelCache<T : Any>(
    private val modelBuilder: (itemIndex: Int, item: T?) -> EpoxyModel<*>,
    private val rebuildCallback: () -> Unit,
    itemDiffCallback: DiffUtil.ItemCallback<T>,
    val modelBuildingHandler: Handler
) {

    val modelCache = ArrayList<EpoxyModel<*>?>()

    private val updateCallback = object : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {
            synchronized(this@PagedDataModelCache) {
                modelCache.addAll(position, List(count) { null })
            }
            rebuildCallback()
        }

        override fun onRemoved(position: Int, count: Int) {
            synchronized(this@PagedDataModelCache) {
                modelCache.subList(position, position + count).clear()
            }
            rebuildCallback()
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            synchronized(this@PagedDataModelCache) {
                modelCache.add(toPosition, modelCache.removeAt(fromPosition))
            }
            rebuildCallback()
        }

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            synchronized(this@PagedDataModelCache) {
                for (index in position until position + count) modelCache[index] = null
            }
            rebuildCallback()
        }
    }

    private val differ = AsyncPagingDataDiffer(
        itemDiffCallback,
        updateCallback,
        modelBuildingHandler.asCoroutineDispatcher(),
        Dispatchers.Default
    )

    suspend fun submitData(data: PagingData<T>) {
        differ.submitData(data)
    }

    /**
     * The models of all items, building those not built yet; reading items this way loads no page.
     */
    @Synchronized
    fun getModels(): List<EpoxyModel<*>> = modelCache.indices.map { index ->
        modelCache[index] ?: modelBuilder(index, differ.peek(index)).also { modelCache[index] = it }
    }

    /**
     * Tells paging that the item of [model] is shown, so the pages around it get loaded.
     */
    fun loadAround(model: EpoxyModel<*>) {
        val index = synchronized(this) { modelCache.indexOfFirst { it === model } }
        if (index >= 0) differ.getItem(index)
    }

    fun retry() = differ.retry()
}
