/*
 * Declares no members, so payment calls go through PaymentRepositoryImpl directly.
 */
package ru.ralvodex.friendsclub.repository.shop

interface PaymentRepository {

}
