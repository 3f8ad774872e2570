/*
 * Holds app-wide mutable state in one object: the chosen and dropped case and item, a SoundPool
 * and an int-to-int sound map.
 */
package ru.cyvodex.casesimulator

import android.media.SoundPool
import android.util.SparseIntArray

import ru.cyvodex.casesimulator.domain.Case
import ru.cyvodex.casesimulator.domain.Item

object Repository {
    var selectedCase: Case? = null
    var selectedItem: Item? = null
    var dropItem: Item? = null
    var soundPool: SoundPool? = null
    var dropCase: Case? = null
    var soundMap = SparseIntArray()
}
