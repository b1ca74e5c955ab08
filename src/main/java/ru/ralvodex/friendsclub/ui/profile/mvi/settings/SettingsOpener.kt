/*
 * Empty interface with no members, usable only as a type.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.settings

interface SettingsOpener
