package ru.ralvodex.friendsclub.repository.pushsetting

import com.jakewharton.rxrelay2.PublishRelay
import javax.inject.Inject
import ru.ralvodex.friendsclub.data.storage.persistence.PushPersistence
import ru.ralvodex.friendsclub.repository.middleware.MiddlewareRepository

class PushsettingRepositoryImpl @Inject constructor(
    val middlewareRepository: MiddlewareRepository,
    val pushPersistence: PushPersistence
) : PushsettingRepository {

    /**
     * PublishRelay never emits an error or completion, and subscribers only receive values sent
     * after they subscribe.
     */
    val settingChanges = PublishRelay.create<Any>()
    private val settingUpdates = PublishRelay.create<Any>()

    /**
     * Called once the current setting has reached the server.
     */
    fun markSettingSynced() {
        settingUpdates.accept(Unit)
    }
}
