package ru.ralvodex.friendsclub.repository.banners

import db.AppDatabase
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.network.servers.MiddlewareServer

/**
 * Declares no members of its own; its constructor dependencies are supplied by
 * BannersRepositoryImpl__Factory.
 */
class BannersRepositoryImpl @Inject constructor(
    val database: AppDatabase,
    private val middlewareServer: MiddlewareServer,
    private val appSchedulers: AppSchedulers
) : BannersRepository
