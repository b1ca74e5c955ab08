/*
 * Predicate that is true when a State holds a selected slide.
 */
package ru.ralvodex.friendsclub.domain.stories

object SlideFieldPresent : (State) -> Boolean {
  override fun invoke(data: State): Boolean = data.slide != null
}
