package ru.ralvodex.friendsclub.repository.banners

/**
 * Declares no members; it serves only as the binding key for BannersRepositoryImpl.
 */
interface BannersRepository
