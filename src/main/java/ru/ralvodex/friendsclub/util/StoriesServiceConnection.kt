/*
 * Connects to ForcedStoriesSyncService and, once it is bound, runs a story sync that preloads
 * slide images. onServiceConnected stores the service taken from the binder and sets bound, and
 * loadStories does nothing before that. A sync calls a DeferredCallable, then follows the stories
 * model's story stream. It keeps only content stories, records their slide count and fetches each
 * slide background through Picasso with a resize transform. The running subscription is kept in
 * the service's disposable field.
 */
package ru.ralvodex.friendsclub.util

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.deferred.DeferredCallable
import com.squareup.picasso.Picasso
import io.reactivex.Observable
import kotlin.jvm.internal.Ref
import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation
import ru.ralvodex.friendsclub.domain.stories.Request
import ru.ralvodex.friendsclub.domain.stories.StoriesModelImpl
import ru.ralvodex.friendsclub.domain.stories.StoriesService
import ru.ralvodex.friendsclub.domain.stories.services.ForcedStoriesSyncService
import ru.ralvodex.friendsclub.domain.stories.services.ImageLoadCallback
import timber.log.Timber

class StoriesServiceConnection : ServiceConnection, StoriesService {
  var syncService: ForcedStoriesSyncService? = null
  var bound: Boolean = false

  fun loadStories(order: Int, adId: String?) {
    if (bound) {
      syncService?.let {
        // The same counter is passed to every ImageLoadCallback and holds the slide count of the
        // most recent content story.
        val counter = Ref.IntRef()
        val current = it.disposable
        // Only one sync runs at a time
        if (current == null || current.isDisposed) {
          // The cast throws ClassCastException if the service holds any other StoriesModel
          // implementation.
          val storiesModel = it.storiesModel as StoriesModelImpl
          it.disposable = Observable.fromCallable(DeferredCallable(it, adId, order))
            .observeOn((it.appSchedulers as DefaultAppSchedulers).mainThreadScheduler)
            .flatMap { _ -> storiesModel.observeStory() }
            .filter { story -> story.isContent }
            .map { story -> story.content!! }
            .doOnNext { story -> counter.element = story.slides?.size ?: 0 }
            .observeOn((it.appSchedulers as DefaultAppSchedulers).mainThreadScheduler)
            .subscribeOn((it.appSchedulers as DefaultAppSchedulers).mainThreadScheduler)
            .doOnNext { story ->
              Timber.tag("picasso_sync")
              Timber.i(story.toString())
              // Each loaded image counts down; the last one marks the story as forced.
              story.slides?.forEach { slide ->
                Picasso.get()
                  .apply { isLoggingEnabled = true }
                  .load(slide.background)
                  .transform(ResizeTransformation())
                  .fetch(ImageLoadCallback(counter, slide, story, it))
              }
            }
            .doOnError { _ ->
              it.disposable?.dispose()
              it.disposable = null
            }
            .subscribe({ _ -> }, { e -> Timber.e(e) })
        }
      }
    }
  }

  override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
    // The cast throws if the binder is not a StoriesBinder.
    syncService = (iBinder as ForcedStoriesSyncService.StoriesBinder).service
    bound = true
  }

  override fun onServiceDisconnected(componentName: ComponentName?) {
    // Only bound is cleared and syncService keeps its old reference, but loadStories checks bound
    // first, so no sync starts.
    bound = false
  }
}
