package ru.ralvodex.base.domain.core.util.device

/**
 * Declares no members; it is usable only as a type.
 */
interface DeviceInfo
