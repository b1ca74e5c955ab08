/*
 * Declares an empty interface that SearchMainModelImpl implements without adding members.
 */
package ru.ralvodex.friendsclub.domain.shop.search.main

interface SearchMainModel {
}
