package ru.ralvodex.friendsclub.repository.profile

/**
 * Declares no members; getTransfers is reachable only through BonusesRepositoryImpl.
 */
interface BonusesRepository {

}
