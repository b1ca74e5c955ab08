/*
 * Declares a marker interface with no members, implemented by ReplacementOptionsModelImpl.
 */
package ru.ralvodex.friendsclub.domain.shop.replacementoptions

interface ReplacementOptionsModel
