/*
 * Android service that bound clients reach directly through its Binder. It holds an injected
 * StoriesModel and AppSchedulers and one Disposable, which ImageLoadCallback disposes and clears
 * and onDestroy also disposes.
 */
package ru.ralvodex.friendsclub.domain.stories.services

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.domain.stories.StoriesModel
import toothpick.Toothpick

class ForcedStoriesSyncService : Service() {

    val binder = StoriesBinder()

    var disposable: Disposable? = null

    companion object {
        const val DEFAULT_ID = 0
    }

    @Inject
    lateinit var storiesModel: StoriesModel

    @Inject
    lateinit var appSchedulers: AppSchedulers

    override fun onCreate() {
        // Fills storiesModel and appSchedulers from the root app scope, and this happens before
        // super.onCreate(). Reading either lateinit field before this call throws.
        Toothpick.inject(this, Toothpick.openScope("ROOT_APP_SCOPE"))
        super.onCreate()
    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return binder
    }

    inner class StoriesBinder : Binder() {
        /**
         * Gives bound clients in the same process the service instance itself.
         */
        val service: ForcedStoriesSyncService
            get() = this@ForcedStoriesSyncService
    }


}
