/*
 * Builds one row per game from a list and turns row clicks into a stream of game ids. Each click
 * pushes the pair (GAME_CLICK, game id) into eventRelay, and gameSelected exposes that relay
 * filtered by the GAME_CLICK key through filterMapByIndex. A null list builds no models, and an
 * empty list builds none as well.
 */
package ru.ralvodex.friendsclub.ui.gaming.mvi.home.list

import com.airbnb.epoxy.TypedEpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.friendsclub.domain.entities.tickets.GameModel
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener
import ru.ralvodex.friendsclub.ui.gaming.mvi.home.list.model.GamingModelViewModel_

class GamingEpoxyController : TypedEpoxyController<List<GameModel>>() {

    /**
     * A PublishRelay does not replay, so only subscribers attached before a click receive it, and
     * it never emits an error or completes.
     */
    val eventRelay = PublishRelay.create<Pair<Int, Any?>>()

    val gameSelected: Observable<String>
        get() = eventRelay.filterMapByIndex(GAME_CLICK)

    override fun buildModels(data: List<GameModel>?) {
        data?.forEach {
            GamingModelViewModel_()
                .id(it.id)
                .title(it.name)
                .image(it.previewImageUrl)
                .clickListener(
                    KeyedClickListener(it) { _ ->
                        eventRelay.accept(
                            GAME_CLICK to it.id
                        )
                    }
                )
                .addTo(this)
        }
    }

    companion object {
        const val GAME_CLICK = 1
    }
}
