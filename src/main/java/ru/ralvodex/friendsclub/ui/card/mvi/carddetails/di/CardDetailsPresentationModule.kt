/*
 * Toothpick module for card details presentation that declares no bindings itself.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.carddetails.di

import toothpick.config.Module

class CardDetailsPresentationModule: Module()
