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
        viewModel.apply {
            if (this@EpoxyCategoryTagListBuilder.models == null) {
                throw IllegalArgumentException("models cannot be null")
            }
            setterFlags.set(0)
            // Runs before the assignment, so the mutation check sees the model before its list
            // changes.
            onMutation()
            models = this@EpoxyCategoryTagListBuilder.models
        }
    }
}
