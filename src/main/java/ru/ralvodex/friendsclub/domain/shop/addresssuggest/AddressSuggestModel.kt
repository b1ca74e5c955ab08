/*
 * Empty interface that AddressSuggestModelImpl implements; it declares no members.
 */
package ru.ralvodex.friendsclub.domain.shop.addresssuggest

interface AddressSuggestModel {
}
