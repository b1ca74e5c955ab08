/*
 * A predicate that is true once the State holds an update-profile state.
 */
package ru.ralvodex.friendsclub.domain.profile

class UpdateProfileStatePresent : (ProfileUpdateModelImpl.State) -> Boolean by { it.updateProfileState != null }
