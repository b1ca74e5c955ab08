/*
 * Empty interface with no members, serving only as a type.
 */
package ru.ralvodex.friendsclub.domain.stories

interface StoriesService
