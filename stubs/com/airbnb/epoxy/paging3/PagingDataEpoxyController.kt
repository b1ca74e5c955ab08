// Stands in for PagingDataEpoxyController of epoxy-paging3 (com.airbnb.epoxy.paging3), which no
// registry here serves: an Epoxy 5 controller showing the items of a paging 3 PagingData.
package com.airbnb.epoxy.paging3

import android.os.Handler
import androidx.paging.PagingData
import androidx.recyclerview.widget.DiffUtil
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder

/**
 * Subclasses build one model per item in [buildItemModel] (item is null for a placeholder) and may
 * change the list before it is shown in [addModels]. Binding an item's model loads the pages around
 * it.
 */
abstract class PagingDataEpoxyController<T : Any>(
    modelBuildingHandler: Handler = defaultModelBuildingHandler,
    diffingHandler: Handler = defaultDiffingHandler,
    itemDiffCallback: DiffUtil.ItemCallback<T> = EqualsItemCallback()
) : EpoxyController(modelBuildingHandler, diffingHandler) {

    private val modelCache = PagedDataModelCache(
        modelBuilder = { itemIndex, item -> buildItemModel(itemIndex, item) },
        rebuildCallback = { requestModelBuild() },
        itemDiffCallback = itemDiffCallback,
        modelBuildingHandler = modelBuildingHandler
    )

    abstract fun buildItemModel(currentPosition: Int, item: T?): EpoxyModel<*>

    final override fun buildModels() {
        addModels(modelCache.getModels())
    }

    protected open fun addModels(models: List<EpoxyModel<*>>) {
        super.add(models)
    }

    override fun onModelBound(
        holder: EpoxyViewHolder,
        boundModel: EpoxyModel<*>,
        position: Int,
        previouslyBoundModel: EpoxyModel<*>?
    ) {
        modelCache.loadAround(boundModel)
    }

    suspend fun submitData(pagingData: PagingData<T>) {
        modelCache.submitData(pagingData)
    }

    fun retry() = modelCache.retry()

    /**
     * Items are the same, and unchanged, when they are equal.
     */
    private class EqualsItemCallback<T : Any> : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

        @Suppress("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
    }
}
