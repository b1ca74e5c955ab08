/*
 * Interface with no members, which HelpController binds into each help screen scope.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.main

interface AppReloader
