/*
 * Declares the type injected into AppRateModelImpl as its date-time dependency.
 */
package ru.ralvodex.friendsclub.domain.apprate

interface DateTime
