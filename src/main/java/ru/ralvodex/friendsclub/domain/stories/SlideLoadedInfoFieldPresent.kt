/*
 * Predicate that is true when a State holds a list of slide-loaded ids.
 */
package ru.ralvodex.friendsclub.domain.stories

object SlideLoadedInfoFieldPresent : (State) -> Boolean {
  override fun invoke(data: State): Boolean = data.slideLoadedInfo != null
}
