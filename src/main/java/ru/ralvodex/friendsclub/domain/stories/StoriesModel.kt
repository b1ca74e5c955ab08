package ru.ralvodex.friendsclub.domain.stories

/**
 * Bound to StoriesModelImpl as a singleton in DomainStoriesModule.
 */
interface StoriesModel
