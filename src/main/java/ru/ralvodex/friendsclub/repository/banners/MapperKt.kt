package ru.ralvodex.friendsclub.repository.banners

import ru.ralvodex.friendsclub.data.network.models.banners.BannerNM
import ru.ralvodex.friendsclub.data.storage.db.models.BannerDB

/**
 * id must be non-null or this throws NullPointerException. Missing displayNumber and priority
 * become Int.MAX_VALUE. timesShown, active and close are kept from the stored row db, or 0 without
 * one.
 */
fun BannerNM.toBannerDB(db: BannerDB?, isNew: Boolean): BannerDB =
        BannerDB(id = id!!,
                    title = name ?: "",
                    text = text,
                    textColor = textColor,
                    image = image,
                    displayNumber = displayNumber ?: Int.MAX_VALUE,
                    priority = priority ?: Int.MAX_VALUE,
                    displayNext = displayNext ?: 0,
                    deeplinkPath = deeplinkPath,
                    timesShown = db?.timesShown ?: 0,
                    isRegularAtLaunch = 1,
                    active = db?.active ?: 0,
                    close = db?.close ?: 0,
                    urlType = urlType ?: 0,
                    isClosable = isClosable ?: 0,
                    editedAt = isNew
        )
