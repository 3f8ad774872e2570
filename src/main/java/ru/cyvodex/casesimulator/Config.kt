/*
 * Holds the game's fixed settings and catalogue: whether case prices are charged, the music asset,
 * what the casino pays, one colour per DropRate, and the cases with their items. getImage is the
 * asset image loader that MainActivity's background event and ClickerFragment both use.
 */
package ru.cyvodex.casesimulator

import android.graphics.Color
import android.widget.ImageView
import com.bumptech.glide.Glide
import ru.cyvodex.casesimulator.domain.Case
import ru.cyvodex.casesimulator.domain.DropRate
import ru.cyvodex.casesimulator.domain.Item

/**
 * The game's settings and data. Image and music paths name files under src/main/assets.
 */
object Config {
    /**
     * When true, OpenCasePresenter refuses a case the balance cannot cover; when false it charges
     * the price anyway, so the balance can go below zero.
     */
    val enableEconomic = true
    val musicBackground = "music.ogg"
    val rewardedVideoReward = 1.0
    val clickerReward = 0.05

    val itemColors = mapOf(
        DropRate.milSpec to Color.rgb(75, 105, 255),
        DropRate.restricted to Color.rgb(136, 71, 255),
        DropRate.classified to Color.rgb(211, 44, 230),
        DropRate.covert to Color.rgb(235, 75, 75),
        DropRate.rare to Color.rgb(228, 174, 57)
    )

    /**
     * Each item's rarity string must equal a DropRate constant's name, because Case.drawItem looks
     * it up with DropRate.valueOf; an empty item list makes nextInt(0) throw. Alpha's weights sum
     * to 7992+7992+1598+320+26 = 17928, so its knife drops 26 times in 17928.
     */
    val caseList = listOf(
        Case("Alpha Case", 2.5, "cases/alpha.png", listOf(
            Item("Pistol", "Sand Dune", "milSpec", false, "items/pistol.png", "", 0.1),
            Item("SMG", "Forest Camo", "milSpec", false, "items/smg.png", "", 0.15),
            Item("Rifle", "Blue Steel", "restricted", true, "items/rifle.png", "", 1.2),
            Item("Sniper", "Red Line", "classified", false, "items/sniper.png", "", 6.0),
            Item("Knife", "Fade", "rare", false, "items/knife.png", "", 80.0)
        )),
        Case("Bravo Case", 5.0, "cases/bravo.png", listOf(
            Item("SMG", "Night Ops", "milSpec", false, "items/smg.png", "", 0.3),
            Item("Rifle", "Redline", "covert", true, "items/rifle.png", "", 25.0),
            Item("Knife", "Doppler", "rare", false, "items/knife.png", "", 120.0)
        ))
    )

    fun getImage(path: String, imageView: ImageView) {
        Glide.with(imageView).load("file:///android_asset/$path").into(imageView)
    }
}
