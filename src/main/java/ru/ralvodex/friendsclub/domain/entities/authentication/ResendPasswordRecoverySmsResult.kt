/*
 * Wraps one token string, the same shape as the other token results.
 */
package ru.ralvodex.friendsclub.domain.entities.authentication

data class ResendPasswordRecoverySmsResult(val token: String)
