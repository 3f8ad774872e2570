package ru.cyvodex.casesimulator

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The player's balance: null, shown as 0.0, until the first change.
 */
class MoneyViewModel : ViewModel() {
    /**
     * Null until the first change; the header shows it as 0.00.
     */
    val money = MutableLiveData<Double>(null)

    fun changeMoney(delta: Double) {
        // A null balance counts as 0.0, so a first change of 1.25 gives 1.25.
        money.value = (money.value ?: 0.0) + delta
    }
}
