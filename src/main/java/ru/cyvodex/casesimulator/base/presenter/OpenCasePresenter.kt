/*
 * Runs one case opening for OpenCaseFragment. load charges the selected case, stores the case and
 * the drop in Repository, adds the drop to the inventory and gives the view a roulette strip;
 * OpenCaseFragment later shows the drop from Repository.dropItem. With no selected case it posts
 * RestartEvent instead, and when money is short it closes the screen and opens the casino.
 */
package ru.cyvodex.casesimulator.base.presenter

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import org.greenrobot.eventbus.EventBus
import ru.cyvodex.casesimulator.CasinoTrigger
import ru.cyvodex.casesimulator.Config
import ru.cyvodex.casesimulator.InventoryViewModel
import ru.cyvodex.casesimulator.MoneyViewModel
import ru.cyvodex.casesimulator.Repository
import ru.cyvodex.casesimulator.RestartEvent
import ru.cyvodex.casesimulator.domain.Item

class OpenCasePresenter<V : OpenCasePresenter.View> : MvpBasePresenter<V>() {
    interface View : MvpView {
        fun showSpin(itemList: List<Item>, dropPosition: Int)

        fun finishFragment()
    }

    /**
     * Pays for the selected case, or shows the casino when money is short, and draws the drop into
     * the inventory; the roulette, drawn the same way, stops on it.
     */
    fun load(activity: FragmentActivity) {
        // post returns Unit, so returning it ends load before anything is charged.
        val case = Repository.selectedCase ?: return EventBus.getDefault().post(RestartEvent())
        val money = ViewModelProviders.of(activity).get(MoneyViewModel::class.java)
        // A case without a price costs 0.0.
        val price = case.price ?: 0.0
        // A null balance counts as 0.0; with 4.99 against Bravo's 5.0 the check fails and nothing
        // is charged or drawn.
        if (Config.enableEconomic && (money.money.value ?: 0.0) < price) {
            // The opening screen is popped before the casino is pushed, so back from the casino
            // does not return to it.
            view?.finishFragment()
            return EventBus.getDefault().post(CasinoTrigger())
        }
        money.changeMoney(-price)
        val drop = case.drawItem()
        Repository.dropCase = case
        Repository.dropItem = drop
        ViewModelProviders.of(activity).get(InventoryViewModel::class.java).addItem(drop)
        // Cell 45 of 50 holds the drop and every other cell is a fresh draw, so the strip follows
        // the case's odds and the drop may appear in other cells too.
        view?.showSpin(List(ROULETTE_SIZE) { if (it == DROP_POSITION) drop else case.drawItem() }, DROP_POSITION)
    }

    companion object {
        const val ROULETTE_SIZE = 50
        const val DROP_POSITION = 45
    }
}
