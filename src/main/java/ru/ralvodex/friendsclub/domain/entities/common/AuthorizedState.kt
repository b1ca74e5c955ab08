package ru.ralvodex.friendsclub.domain.entities.common

/**
 * Unlike GuestState, the ids come from the caller, and nothing here validates them.
 */
class AuthorizedState(sessionId: String,
					  contactId: String) : AuthState(sessionId, contactId)
