package ru.ralvodex.base.domain.core.util.resources

/**
 * Declares no members; it is usable only as a type.
 */
interface DynamicResourceReader
