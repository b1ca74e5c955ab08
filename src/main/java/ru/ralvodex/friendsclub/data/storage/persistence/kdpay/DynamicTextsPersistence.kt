/*
 * Interface with no members; its implementation here only holds preferences.
 */
package ru.ralvodex.friendsclub.data.storage.persistence.kdpay

interface DynamicTextsPersistence {
}
