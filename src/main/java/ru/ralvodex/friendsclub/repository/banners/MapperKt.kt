package ru.ralvodex.friendsclub.repository.banners

import ru.ralvodex.friendsclub.data.network.models.banners.BannerNM
import ru.ralvodex.friendsclub.data.storage.db.models.BannerDB
import ru.ralvodex.friendsclub.domain.entities.banners.BannerChangeStrategy
import ru.ralvodex.friendsclub.domain.entities.banners.BannerModel
import ru.ralvodex.friendsclub.domain.entities.middleware.UrlType

/**
 * id must be non-null or this throws NullPointerException. Missing displayNumber and priority
 * become Int.MAX_VALUE. timesShown, active and close are kept from the stored row db, or 0 without
 * one. A mapped banner exists on the server.
 */
fun BannerNM.toBannerDB(db: BannerDB?, displayOnMain: Boolean): BannerDB =
        BannerDB(id = Id!!,
                    name = Name ?: "",
                    text = Text,
                    textColor = TextColor,
                    image = Image,
                    displayNumber = DisplayNumber ?: Int.MAX_VALUE,
                    priority = Priority ?: Int.MAX_VALUE,
                    displayNext = DisplayNext ?: 0,
                    deeplinkPath = DeeplinkPath,
                    timesShown = db?.timesShown ?: 0,
                    existsOnServer = 1,
                    active = db?.active ?: 0,
                    close = db?.close ?: 0,
                    urlType = UrlType ?: 0,
                    isClosable = IsClosable ?: 0,
                    displayOnMain = displayOnMain
        )

/**
 * Only displayNext 1 gives ON_CLOSE. A null or blank path gives NONE whatever urlType holds; with a
 * path, only urlType 1 means DEEPLINK. isClosable likewise holds only for exactly 1.
 */
fun BannerDB.toBannerModel(): BannerModel =
        BannerModel(
                id = id,
                name = name,
                text = text,
                textColor = textColor,
                image = image,
                displayNext = if (displayNext == 1) BannerChangeStrategy.ON_CLOSE else BannerChangeStrategy.ALWAYS,
                priority = priority,
                urlType = when {
                    deeplinkPath?.isBlank() == false -> if (urlType == 1) UrlType.DEEPLINK else UrlType.URL
                    else -> UrlType.NONE
                },
                url = deeplinkPath,
                isClosable = isClosable == 1
        )
