/*
 * Interface with no members, which PurchasesModelImpl implements alongside its reactive base.
 */
package ru.ralvodex.friendsclub.domain.purchases

interface PurchasesModel
