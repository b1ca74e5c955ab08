package ru.ralvodex.friendsclub.repository.pushsetting

import com.jakewharton.rxrelay2.PublishRelay
import javax.inject.Inject
import org.threeten.bp.LocalTime
import ru.ralvodex.friendsclub.data.storage.persistence.PushPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.PushPersistenceImpl
import ru.ralvodex.friendsclub.repository.middleware.MiddlewareRepository

class PushsettingRepositoryImpl @Inject constructor(
    val middlewareRepository: MiddlewareRepository,
    @JvmField
    val pushPersistence: PushPersistence
) : PushsettingRepository {

    /**
     * PublishRelay never emits an error or completion, and subscribers only receive values sent
     * after they subscribe.
     */
    @JvmField
    val settingChanges = PublishRelay.create<Any>()
    @JvmField
    val settingUpdates = PublishRelay.create<Any>()

    /**
     * Called once the current setting has reached the server.
     */
    fun markSettingSynced() {
        settingUpdates.accept(Unit)
    }

    /**
     * Stores the quiet hours on the device and tells settingChanges about them.
     */
    fun saveTimeRange(range: Pair<LocalTime, LocalTime>) {
        val persistence = pushPersistence as PushPersistenceImpl
        persistence.saveSleepStart(range.first)
        persistence.saveSleepEnd(range.second)
        settingChanges.accept(range)
    }

    /**
     * Sends the stored quiet hours to settingChanges, so their observers show the current ones.
     */
    fun syncSettings() {
        val persistence = pushPersistence as PushPersistenceImpl
        settingChanges.accept(persistence.sleepStart to persistence.sleepEnd)
    }
}
