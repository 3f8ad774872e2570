package ru.cyvodex.casesimulator.domain

import kotlin.random.Random

/**
 * A case on sale: its price (none for a free case), image asset and the items it may drop.
 */
data class Case(val name: String, val price: Double?, val image: String, val items: List<Item>) {
    /**
     * Draws one item, each with a chance in proportion to the weight of its DropRate.
     */
    fun drawItem(random: Random = Random): Item {
        // An empty item list throws here, since nextInt needs a positive bound.
        var roll = random.nextInt(items.sumOf { DropRate.valueOf(it.skinDropRate).weight })
        return items.first {
            // For weights 7992, 26 and 1598, rolls 0–7991 pick the first, 7992–8017 the second and
            // 8018–9615 the third.
            roll -= DropRate.valueOf(it.skinDropRate).weight
            roll < 0
        }
    }
}
