/*
 * Maps a network customer list into domain customers, copying name, phone and email unchanged.
 */
package ru.ralvodex.friendsclub.repository.datamappers.shoppingcart

import ru.ralvodex.friendsclub.data.network.models.shoppingcart.CustomerListNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.CustomerNM
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Customer

fun CustomerListNM.toCustomerList(): ArrayList<Customer> {
    // Keeps the item order and gives one Customer per item; an empty items list yields an empty
    // list.
    return ArrayList<Customer>().also {
        items.forEach { customerNM -> it.add(customerNM.toCustomer()) }
    }
}

fun CustomerNM.toCustomer(): Customer {
    return Customer(
        fullName = fullName,
        phone = phone,
        email = email
    )
}
