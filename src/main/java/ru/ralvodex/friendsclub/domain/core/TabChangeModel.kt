package ru.ralvodex.friendsclub.domain.core

/**
 * Has no members, so changeTab is reachable only through the TabChangeModelImpl type.
 */
interface TabChangeModel
