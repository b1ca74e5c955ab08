/*
 * A function object over one ForcedStoriesSyncService: kind 0 disposes and clears its disposable,
 * and any other kind starts observing the story through its StoriesModelImpl.
 */
package app.deferred

import ru.ralvodex.friendsclub.domain.stories.StoriesModelImpl
import ru.ralvodex.friendsclub.domain.stories.services.ForcedStoriesSyncService

class DisposeFunction(
        val service: ForcedStoriesSyncService,
        val kind: Int
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any =
            when (kind) {
                0 -> {
                    service.disposable?.dispose()
                    // Clearing the field makes a repeated call a no-op.
                    service.disposable = null
                    Unit
                }
                else -> (p1 as Unit).let {
                    service.run {
                        (storiesModel as StoriesModelImpl).observeStory()
                    }
                }
            }

}
