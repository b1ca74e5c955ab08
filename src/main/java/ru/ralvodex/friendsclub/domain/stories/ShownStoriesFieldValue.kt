/*
 * Returns the shown-story ids from a State, and throws if that list is null.
 */
package ru.ralvodex.friendsclub.domain.stories

object ShownStoriesFieldValue : (State) -> List<Int> {
  override fun invoke(data: State): List<Int> = data.shownStoriesId!!
}
