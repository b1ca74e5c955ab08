package ru.ralvodex.friendsclub.repository.shop

interface DeliveryShopRepository {
}
