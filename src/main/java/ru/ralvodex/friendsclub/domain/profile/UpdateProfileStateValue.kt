/*
 * Reads the update-profile state and throws NullPointerException while it is still unset.
 */
package ru.ralvodex.friendsclub.domain.profile

import ru.ralvodex.base.domain.entities.LceStateGeneric

class UpdateProfileStateValue : (ProfileUpdateModelImpl.State) -> LceStateGeneric<out Unit, out Throwable> by { it.updateProfileState!! }
