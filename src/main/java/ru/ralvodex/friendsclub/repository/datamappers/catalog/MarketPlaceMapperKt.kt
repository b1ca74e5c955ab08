package ru.ralvodex.friendsclub.repository.datamappers.catalog
