/*
 * Models sign-in state; each state carries a session id and contact id, and every guest gets the
 * same fixed pair below.
 */
package ru.ralvodex.friendsclub.domain.entities.common

private const val GUEST_CONTACT_ID_PROD = "GUEST_CONTACT_ID_PLACEHOLDER"
private const val GUEST_SESSION_ID_PROD = "GUEST_SESSION_ID_PLACEHOLDER"

sealed class AuthState(val sessionId: String,
					   val contactId: String)

class GuestState : AuthState(GUEST_SESSION_ID_PROD,
		GUEST_CONTACT_ID_PROD)
