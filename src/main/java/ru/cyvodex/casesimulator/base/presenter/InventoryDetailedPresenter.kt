/*
 * Shows and deletes the inventory item stored in Repository.selectedItem, with load posting
 * RestartEvent when none is selected.
 */
package ru.cyvodex.casesimulator.base.presenter

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import org.greenrobot.eventbus.EventBus
import ru.cyvodex.casesimulator.Config
import ru.cyvodex.casesimulator.InventoryViewModel
import ru.cyvodex.casesimulator.MoneyViewModel
import ru.cyvodex.casesimulator.Repository
import ru.cyvodex.casesimulator.RestartEvent
import ru.cyvodex.casesimulator.domain.Item

class InventoryDetailedPresenter<V : InventoryDetailedPresenter.View> : MvpBasePresenter<V>() {
    interface View : MvpView {
        fun showDrop(item: Item)
    }

    fun load(){
        Repository.selectedItem?.let {
            view?.showDrop(it)
        } ?: EventBus.getDefault().post(RestartEvent())
    }

    /**
     * When Config.enableEconomic is on, the item is sold first: its realPrice is added to money
     * (0.0 when null, so a price of 2.5 adds 2.5), and then it is removed through
     * InventoryViewModel. With no selected item nothing happens.
     */
    fun deleteSelected(activity: FragmentActivity) {
        Repository.selectedItem?.let { item ->
            if (Config.enableEconomic) ViewModelProviders.of(activity).get(MoneyViewModel::class.java).run { changeMoney(item.realPrice ?: 0.0) }
            ViewModelProviders.of(activity).get(InventoryViewModel::class.java).run { deleteItem(item) }
        }
    }
}
