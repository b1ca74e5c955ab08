/*
 * Returns the slide-loaded ids from a State, and throws if that list is null.
 */
package ru.ralvodex.friendsclub.domain.stories

object SlideLoadedInfoFieldValue : (State) -> List<Int> {
  override fun invoke(data: State): List<Int> = data.slideLoadedInfo!!
}
