/*
 * Lists the owned items without a presenter and marks the inventory tab active. It observes the
 * activity-scoped InventoryViewModel, sharing its list with the presenters, and rebuilds the list
 * on every change. A tap stores the item in Repository.selectedItem before pushing the item
 * screen.
 */
package ru.cyvodex.casesimulator.fragment

import androidx.lifecycle.ViewModelProviders
import com.hannesdorfmann.mosby3.mvp.MvpView
import org.greenrobot.eventbus.EventBus
import ru.cyvodex.casesimulator.InventoryViewModel
import ru.cyvodex.casesimulator.NavigationActiveEvent
import ru.cyvodex.casesimulator.R
import ru.cyvodex.casesimulator.Repository
import ru.cyvodex.casesimulator.adapter.ItemDetailsAdapter
import ru.cyvodex.casesimulator.navigation.NavigationButton

/**
 * The items owned; a tap shows one on the item screen.
 */
class InventoryFragment : ScreenFragment<MvpView>(R.layout.screen, R.string.inventory) {
    override fun load() {
        EventBus.getDefault().post(NavigationActiveEvent(NavigationButton.inventory))
        // Observing with viewLifecycleOwner ends the observation when the view is destroyed;
        // LiveData delivers the current list at once.
        ViewModelProviders.of(requireActivity()).get(InventoryViewModel::class.java).items.observe(viewLifecycleOwner) { items ->
            showList(ItemDetailsAdapter(items, false) {
                Repository.selectedItem = it
                show(InventoryDetailedFragment())
            })
        }
    }
}
