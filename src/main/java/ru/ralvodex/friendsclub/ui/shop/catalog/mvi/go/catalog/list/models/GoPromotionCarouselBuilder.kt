package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.models

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector
import java.util.ArrayList

/**
 * Collects models added through ModelCollector into one list for a single carousel model.
 */
class GoPromotionCarouselBuilder : ModelCollector {

    @JvmField
    val model = GoPromotionCarouselModel_()

    @JvmField
    val models = ArrayList<EpoxyModel<*>>()

    override fun add(model: EpoxyModel<*>) {
        models.add(model)
        if (models == null) {
            throw IllegalArgumentException("models cannot be null")
        }
        // Marks the models attribute as set and hands the collected list to the carousel model
        this.model.changedProps.set(1)
        // The carousel model holds this same list instance, so models added later are visible
        // through it.
        this.model.models = models
    }
}
