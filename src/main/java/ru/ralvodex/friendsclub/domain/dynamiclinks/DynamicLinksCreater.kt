/*
 * Marker interface with no members, implemented by the link creator.
 */
package ru.ralvodex.friendsclub.domain.dynamiclinks

interface DynamicLinksCreater
