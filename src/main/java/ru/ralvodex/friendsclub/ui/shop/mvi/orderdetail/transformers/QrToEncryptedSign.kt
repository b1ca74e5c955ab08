/*
 * Declares the function type that splits a QR string into its encrypted and sign values.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers

interface QrToEncryptedSign : (String) -> Pair<String?, String?>
