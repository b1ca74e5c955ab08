package ru.ralvodex.friendsclub.domain.banners

/**
 * Marker type with no members; DomainBannersModule binds it to BannersModelImpl as a singleton.
 */
interface BannersModel
