package ru.ralvodex.friendsclub.ui.core.utils

/**
 * Empty interface with no members for implementers to provide.
 */
interface SiteOpener
