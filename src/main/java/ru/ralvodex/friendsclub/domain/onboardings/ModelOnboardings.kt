package ru.ralvodex.friendsclub.domain.onboardings

/**
 * Marker interface with no members; ModelOnboardingsImpl implements it.
 */
interface ModelOnboardings {
}
