package ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact

/**
 * Formats a raw phone number string for display.
 */
interface PhoneFormatter : Function1<String, String>
