/*
 * Lists the two statuses a FormDraft can carry: Ok or Error.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet.forms

enum class StatusDraft {
    Ok, Error
}
