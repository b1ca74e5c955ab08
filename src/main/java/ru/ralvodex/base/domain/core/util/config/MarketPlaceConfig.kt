package ru.ralvodex.base.domain.core.util.config

/**
 * Declares no members; it is usable only as a type.
 */
interface MarketPlaceConfig
