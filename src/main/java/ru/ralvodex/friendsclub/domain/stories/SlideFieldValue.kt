/*
 * Returns the slide and its is-first flag from a State, and throws if the slide is null.
 */
package ru.ralvodex.friendsclub.domain.stories

import ru.ralvodex.friendsclub.domain.entities.stories.Story

object SlideFieldValue : (State) -> Pair<Story.Slide, Boolean> {
  override fun invoke(data: State): Pair<Story.Slide, Boolean> = data.slide!!
}
