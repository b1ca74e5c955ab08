/*
 * Declares the empty contract that the app-rate model implementation exposes.
 */
package ru.ralvodex.friendsclub.domain.apprate

interface AppRateModel {}
