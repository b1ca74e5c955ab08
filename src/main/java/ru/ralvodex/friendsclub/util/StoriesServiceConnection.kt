package ru.ralvodex.friendsclub.util

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.deferred.CounterFunction
import app.deferred.DeferredCallable
import app.deferred.DisposeFunction
import app.dispatch2.SwitchFunction
import app.dispatch2.SwitchFunction as IntentMapper
import io.reactivex.Observable
import kotlin.jvm.internal.Ref
import torlaZo.RxFunctionAdapter
import ru.ralvodex.friendsclub.domain.stories.StoriesService
import ru.ralvodex.friendsclub.domain.stories.services.ForcedStoriesSyncService

class StoriesServiceConnection : ServiceConnection, StoriesService {
  var syncService: ForcedStoriesSyncService? = null
  var bound: Boolean = false

  /**
   * Does nothing until the service is connected, and after it disconnects. A call made while a
   * sync is still running is dropped, not queued.
   */
  override fun loadStories(order: Int, adId: String?) {
    if (bound) {
      syncService?.let {
        // This counter is shared by the counting step and the intent-mapping step of the same
        // chain.
        val counter = Ref.IntRef()
        val current = it.disposable
        // Only one sync runs at a time
        if (current == null || current.isDisposed) {
          // The subscription is stored on the service so that the check above sees it until it
          // ends or is disposed.
          it.disposable = Observable.fromCallable(DeferredCallable(it, adId, order))
            .observeOn((it.appSchedulers as DefaultAppSchedulers).mainThreadScheduler)
            .flatMap(RxFunctionAdapter(DisposeFunction(it, 1), 14))
            .filter(RxFunctionAdapter(SwitchFunction(16), 15))
            .map(RxFunctionAdapter(SwitchFunction(17), 16))
            .doOnNext(RxFunctionAdapter(CounterFunction(counter, 0), 11))
            .observeOn((it.appSchedulers as DefaultAppSchedulers).mainThreadScheduler)
            .subscribeOn((it.appSchedulers as DefaultAppSchedulers).mainThreadScheduler)
            .doOnNext(RxFunctionAdapter(IntentMapper(4, counter, it), 12))
            .doOnError(RxFunctionAdapter(DisposeFunction(it, 0), 13))
            .subscribe()
        }
      }
    }
  }

  override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
    // Throws ClassCastException if the binder is not a StoriesBinder.
    syncService = (iBinder as ForcedStoriesSyncService.StoriesBinder).service
    bound = true
  }

  override fun onServiceDisconnected(componentName: ComponentName?) {
    // syncService is kept, so only the bound flag stops loadStories.
    bound = false
  }
}
