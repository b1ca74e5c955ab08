/*
 * Deletes one shown-story record from the app database by the story's id. It is an RxJava Action,
 * so it can run as a step in a reactive chain.
 */
package app.stories.action;

import io.reactivex.functions.Action;

import ru.ralvodex.friendsclub.data.storage.db.models.ShownStoryDB;
import ru.ralvodex.friendsclub.repository.stories.StoriesRepositoryImpl;

public final class StoryRemoveAction implements Action {
    // Selects which of the merged actions runs.
    public final int variant;
    public final StoriesRepositoryImpl repository;
    public final ShownStoryDB story;

    public StoryRemoveAction(StoriesRepositoryImpl repository, ShownStoryDB story, int variant) {
        this.variant = variant;
        this.repository = repository;
        this.story = story;
    }

    @Override
    public final void run() {
        switch (variant) {
            case 0:
                // The id is read when run executes, not when the action is built. Every variant
                // takes this same path.
                repository.getAppDatabase().getShownStories().remove(story.getId());
                return;
            default:
                repository.getAppDatabase().getShownStories().remove(story.getId());
                return;
        }
    }
}
