/*
 * Gives a ModelCollector builder-style functions for six list models. Each function creates a
 * fresh model, runs the caller's block on it with the model as receiver, and only then passes it
 * to add. The model is therefore fully set up when the collector receives it.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.info.list.model

import com.airbnb.epoxy.ModelCollector

/*
 * The Kotlin model builders that Epoxy generates for the models of this package: each adds a new
 * model, set up by the initializer, to the collector.
 */

inline fun ModelCollector.advantageListModelView(modelInitializer: AdvantageListModelViewModel_.() -> Unit) {
    // Because the function is inline, the lambda is copied into the caller and no lambda object is
    // created. Each call still makes a new model instance.
    add(
        AdvantageListModelViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.advantageModelView(modelInitializer: AdvantageModelViewModel_.() -> Unit) {
    add(
        AdvantageModelViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.advantageTitleModelView(modelInitializer: AdvantageTitleModelViewModel_.() -> Unit) {
    add(
        AdvantageTitleModelViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.bonusesHistoryModelView(modelInitializer: BonusesHistoryModelViewModel_.() -> Unit) {
    add(
        BonusesHistoryModelViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.cardInfoModelView(modelInitializer: CardInfoModelViewModel_.() -> Unit) {
    add(
        CardInfoModelViewModel_().apply {
            modelInitializer()
        }
    )
}

inline fun ModelCollector.fillProfileBannerModelView(modelInitializer: FillProfileBannerModelViewModel_.() -> Unit) {
    add(
        FillProfileBannerModelViewModel_().apply {
            modelInitializer()
        }
    )
}
