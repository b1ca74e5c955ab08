package ru.ralvodex.friendsclub.ui.core.entities

/**
 * State of the next page of a paged list: the last request finished, is running, or failed.
 */
enum class PageStatus {
    LOADED,
    PROGRESS,
    ERROR
}
