package ru.ralvodex.base.domain.core.util.notifications

/**
 * Handles the messages that Firebase Cloud Messaging delivers. Declares no members; it is usable
 * only as a type.
 */
interface FirebaseMessageProcessor
