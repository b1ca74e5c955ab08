/*
 * Declares a repository interface with no members, usable only as a binding type.
 */
package ru.ralvodex.friendsclub.repository.shop

interface DeliveryInitialRequestRepository {
}
