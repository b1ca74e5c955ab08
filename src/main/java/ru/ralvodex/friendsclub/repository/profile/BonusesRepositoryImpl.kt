package ru.ralvodex.friendsclub.repository.profile

import io.reactivex.Single
import javax.inject.Inject
import ru.ralvodex.friendsclub.data.network.servers.MiddlewareServer
import ru.ralvodex.friendsclub.domain.entities.bonuses.TransferItem

class BonusesRepositoryImpl @Inject constructor(
    val middlewareServer: MiddlewareServer
) : BonusesRepository {

    /**
     * An empty item list from the server maps to an empty list.
     */
    fun getTransfers(): Single<List<TransferItem>> {
        return middlewareServer.getTransfers()
            .map { nm ->
                nm.items.map {
                    // valueOf throws IllegalArgumentException for a type string that matches no
                    // constant exactly, and that fails the whole Single.
                    TransferItem(
                        id = it.id,
                        name = it.name,
                        date = it.date,
                        sum = it.sum,
                        type = TransferItem.Type.valueOf(it.type)
                    )
                }
            }
    }
}
