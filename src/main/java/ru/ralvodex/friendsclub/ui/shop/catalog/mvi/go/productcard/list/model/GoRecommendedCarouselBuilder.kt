/*
 * Collects child models into one carousel model. Each add appends to the list and passes that same
 * list to the model again.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard.list.model

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector

class GoRecommendedCarouselBuilder : ModelCollector {
    val model = GoRecommendedCarouselModel_()
    
    override fun add(m: EpoxyModel<*>) {
        models.add(m)
        model.models(models)
    }
    
    private val models = ArrayList<EpoxyModel<*>>()
}
