package ru.ralvodex.base.domain.core.util.app

/**
 * Makes the hash of the app's package and signature that SMS Retriever messages must carry.
 */
interface AppHashGenerator {
    /**
     * Null when the hash can't be computed.
     */
    fun generateAppHash(): String?
}
