/*
 * Wraps a single non-null emissionId string in its own object.
 */
package ru.ralvodex.friendsclub.data.network.models.middleware

data class MiddlewareSetEmissionId(
    val emissionId: String
)
