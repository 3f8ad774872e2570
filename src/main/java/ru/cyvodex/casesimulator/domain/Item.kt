package ru.cyvodex.casesimulator.domain

/**
 * A skin that a case drops; skinDropRate is the name of a DropRate, realPrice what selling it pays.
 */
data class Item(
    val name: String,
    val skinName: String,
    val skinDropRate: String,
    val isStattrack: Boolean,
    val image: String,
    val itemPreview: String,
    val realPrice: Double?
)
