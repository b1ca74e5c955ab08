/*
 * Callable that performs one blocking storage step for a story id, chosen by taskType. Type 0 adds
 * the id, as a string, to the shown-stories collection and returns Unit. Any other type reads the
 * story from the database and returns Story.EMPTY when no row exists, so callers always get a
 * non-null Story.
 */
package app.stories.action

import java.io.IOException
import java.util.concurrent.Callable
import ru.ralvodex.friendsclub.data.storage.persistence.ShownStoriesPersistenceImpl
import ru.ralvodex.friendsclub.domain.entities.stories.Story
import ru.ralvodex.friendsclub.repository.stories.StoriesRepositoryImpl

/**
 * 0 — запоминает story как показанную, иначе — читает story из базы.
 */
class StoryTask(
    private val storyRep: StoriesRepositoryImpl,
    private val storyId: Int,
    private val taskType: Int
) : Callable<Any> {

    @Throws(IOException::class)
    override fun call(): Any {
        when(taskType){
            0 -> {
                (storyRep.shownStoriesPersistence as ShownStoriesPersistenceImpl).shownStories.add(storyId.toString())
                return Unit
            }
            else ->{
                // A database hit is returned as stored.
                return storyRep.appDatabase.stories.getStory(storyId)?.let { it.story }
                    ?: Story.EMPTY
            }
        }
    }
}
