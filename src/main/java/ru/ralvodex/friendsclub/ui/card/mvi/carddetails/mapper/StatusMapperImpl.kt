package ru.ralvodex.friendsclub.ui.card.mvi.carddetails.mapper

import javax.inject.Inject

import ru.ralvodex.base.domain.core.util.resources.ResourceReader

/**
 * ResourceReader arrives through constructor injection, via StatusMapperImpl__Factory.
 */
class StatusMapperImpl @Inject constructor(
        private val resourceReader: ResourceReader
) : StatusMapper
