package ru.ralvodex.base.domain.core.util.app

/**
 * Declares no members; it is usable only as a type.
 */
interface AppHashGenerator
