/*
 * Collects models passed to ModelCollector.add into a list. After each add it hands that same list
 * to a single PromotionCarouselModel_, so the carousel model holds every model added so far.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector

class EpoxyPromotionCarouselBuilder : ModelCollector {
    val carouselModel = PromotionCarouselModel_()
    val models = mutableListOf<EpoxyModel<*>>()

    val carousel: PromotionCarouselModel_
        get() {
            return carouselModel
        }

    override fun add(model: EpoxyModel<*>) {
        models.add(model)
        carouselModel.models(models)
    }
}
