/*
 * Marker interface with no members, bound to PaymentStatusModelImpl in PaymentStatusModule.
 */
package ru.ralvodex.friendsclub.domain.shop.paymentstatus

interface PaymentStatusModel
