/*
 * Takes a list of shown snacks. With id 0 it reports them to the wallet as a map from snack_id to
 * shown_timestamp. Any other id returns a CompletableFromCallable over the repository.
 */
package app.landarex

import io.reactivex.internal.operators.completable.CompletableFromCallable
import app.mapping.MappingCallable
import ru.ralvodex.friendsclub.data.storage.db.models.ShownSnackDB
import ru.ralvodex.friendsclub.repository.wallet.WalletSettingsRepositoryImpl

class ShownSnacksNotifier(private val repository: WalletSettingsRepositoryImpl, private val id: Int) : (Any?) -> Any? {
    override fun invoke(src: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val snacks = src as List<ShownSnackDB>
        return when (id) {
            // associate keeps the last timestamp when a snack_id appears twice.
            0 -> repository.wallet.notifySnacksShown(snacks.associate { it.snack_id to it.shown_timestamp })
            else -> CompletableFromCallable(MappingCallable(repository, 17))
        }
    }

}
