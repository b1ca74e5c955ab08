/*
 * Predicate that is true when a State holds a list of shown-story ids.
 */
package ru.ralvodex.friendsclub.domain.stories

object ShownStoriesFieldPresent : (State) -> Boolean {
  override fun invoke(data: State): Boolean = data.shownStoriesId != null
}
