/*
 * Declares SparDownloadManager as an interface with no members of its own.
 */
package ru.ralvodex.friendsclub.lib.downloadmanager

interface SparDownloadManager
