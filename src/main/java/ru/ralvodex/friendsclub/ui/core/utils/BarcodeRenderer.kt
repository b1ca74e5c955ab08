/*
 * Marker type for barcode renderers; it declares no members.
 */
package ru.ralvodex.friendsclub.ui.core.utils

interface BarcodeRenderer
