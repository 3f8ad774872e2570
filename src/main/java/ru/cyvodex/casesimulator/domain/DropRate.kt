package ru.cyvodex.casesimulator.domain

/**
 * Rarities, rarest last; a drop picks an item with a chance in proportion to its weight.
 */
enum class DropRate(val weight: Int) {
    /**
     * Item.skinDropRate must match these names exactly, case included, because valueOf compares
     * them as they are.
     */
    milSpec(7992), restricted(1598), classified(320), covert(64), rare(26)
}
