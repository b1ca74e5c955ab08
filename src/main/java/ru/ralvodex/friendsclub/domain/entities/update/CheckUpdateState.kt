/*
 * Enumerates the three states an update check can report.
 */
package ru.ralvodex.friendsclub.domain.entities.update

enum class CheckUpdateState {
    OK,
    OPTIONAL,
    MANDATORY
}
