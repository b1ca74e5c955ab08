package ru.ralvodex.friendsclub.domain.profile

interface ProfileModel

/**
 * The cast throws ClassCastException for any ProfileModel that isn't a ProfileModelImpl.
 */
fun ProfileModel.refresh() {
    (this as ProfileModelImpl).fetchProfile(true)
}

fun ProfileModel.getCard(fromCache :Boolean = true, fullCard:Boolean = false) {
    (this as ProfileModelImpl).scheduleRequest(ProfileModelImpl.Request.GetCard(fromCache, fullCard))
}
