/*
 * Fixed set of three modes that carry no data per constant.
 */
package ru.ralvodex.friendsclub.domain.entities.invitations

enum class InviteMode {
    PHONE, CARD, ID
}
