/*
 * A signed-in user; contact id comes first here, but is forwarded in the base's order.
 */
package ru.ralvodex.friendsclub.domain.entities.common

class AuthorizedState(contactId: String,
					  sessionId: String) : AuthState(sessionId, contactId)
