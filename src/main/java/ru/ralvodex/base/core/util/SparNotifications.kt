/*
 * Declares an interface with no members, so implementing it adds no behaviour.
 */
package ru.ralvodex.base.core.util

interface SparNotifications
