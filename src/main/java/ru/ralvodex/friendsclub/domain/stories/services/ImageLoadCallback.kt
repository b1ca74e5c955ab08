/*
 * Picasso callback for one slide image of a story. On each success it decrements an IntRef
 * pending-image counter, and the success that brings it to zero completes the sync. Errors are
 * only logged and leave the counter unchanged, so one failed image keeps the count above zero.
 */
package ru.ralvodex.friendsclub.domain.stories.services

import com.squareup.picasso.Callback
import kotlin.jvm.internal.Ref
import ru.ralvodex.friendsclub.domain.entities.stories.Story
import ru.ralvodex.friendsclub.domain.stories.Request
import ru.ralvodex.friendsclub.domain.stories.StoriesModelImpl
import timber.log.Timber

internal class ImageLoadCallback(val pendingImages: Ref.IntRef, val slide: Story.Slide, val story: Story, private val service: ForcedStoriesSyncService) : Callback {
    override fun onError(e: Exception?) {
        Timber.tag("picasso_sync").i("error =${slide.background} with: ${e?.localizedMessage}")
    }

    override fun onSuccess() {
        pendingImages.element--
        Timber.tag("picasso_sync").i("success = ${slide.background}")
        if (pendingImages.element == 0) {
            Timber.tag("picasso_sync").i("allImagesLoaded")
            // A null story id skips the request, but the disposal below still runs.
            story.id?.let { (service.storiesModel as StoriesModelImpl).scheduleRequest(Request.SetForcedStory(it)) }
            service.disposable?.dispose()
            service.disposable = null
        }
    }
}
