/*
 * Declares no members, so the story operations shown here are defined on StoriesRepositoryImpl.
 */
package ru.ralvodex.friendsclub.repository.stories

interface StoriesRepository
