/*
 * Wraps a network response's profile level entries in a list that can be null, so callers must
 * handle null.
 */
package ru.ralvodex.friendsclub.data.network.models.profile

data class MiddlewareProfileLevelsResponseNM(
        val list: List<ProfileLevelNM>?
)
