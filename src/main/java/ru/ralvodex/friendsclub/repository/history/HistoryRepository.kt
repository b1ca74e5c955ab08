package ru.ralvodex.friendsclub.repository.history

/**
 * Declares no members, so code typed against this interface can call nothing on it.
 */
interface HistoryRepository {

}
