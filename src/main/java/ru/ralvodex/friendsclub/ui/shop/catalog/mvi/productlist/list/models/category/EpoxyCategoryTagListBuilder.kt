package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.list.models.category

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector

/**
 * Collects tag models into one CategoryTagListModelViewModel_. Each add marks its models as set
 * and assigns the same growing list.
 */
class EpoxyCategoryTagListBuilder: ModelCollector {

    val viewModel = CategoryTagListModelViewModel_()
    private val models = mutableListOf<EpoxyModel<*>>()

    override fun add(model: EpoxyModel<*>) {
        models.add(model)
        // The same growing list is set again, so the model sees every tag added so far.
        viewModel.models(models)
    }
}
