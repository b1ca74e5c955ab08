/*
 * Plain exception whose only content is the message passed to it.
 */
package ru.ralvodex.friendsclub.domain.entities.invitations

class InvitationError(msg: String) : Exception(msg)
