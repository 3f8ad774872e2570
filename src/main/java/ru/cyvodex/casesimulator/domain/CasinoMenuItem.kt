package ru.cyvodex.casesimulator.domain

/**
 * A casino menu row; image, an asset path, is shown instead of the drawable imageId when set.
 */
class CasinoMenuItem(
    val type: CasinoMenuItemType,
    val name: String,
    val reward: String,
    val imageId: Int,
    val image: String? = null
)
