/*
 * Keeps the owned items in LiveData, starting empty; add and delete each assign a new list so
 * observers are notified, and delete removes only the first equal item.
 */
package ru.cyvodex.casesimulator

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ru.cyvodex.casesimulator.domain.Item

/**
 * The items the player owns.
 */
class InventoryViewModel : ViewModel() {
    val items = MutableLiveData<List<Item>>(emptyList())

    fun addItem(item: Item) {
        items.value = items.value!! + item
    }

    fun deleteItem(item: Item) {
        items.value = items.value!! - item
    }
}
