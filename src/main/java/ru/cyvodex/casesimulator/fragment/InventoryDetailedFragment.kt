/*
 * Shows the one item passed to showDrop, with a Sell action. Sell asks the presenter to delete the
 * selected item, then pops this screen so the one below it returns.
 */
package ru.cyvodex.casesimulator.fragment

import ru.cyvodex.casesimulator.R
import ru.cyvodex.casesimulator.adapter.ItemDetailsAdapter
import ru.cyvodex.casesimulator.base.presenter.InventoryDetailedPresenter
import ru.cyvodex.casesimulator.domain.Item

class InventoryDetailedFragment :
    ScreenFragment<InventoryDetailedPresenter.View>(R.layout.screen, R.string.inventory), InventoryDetailedPresenter.View {
    override val presenter = InventoryDetailedPresenter<InventoryDetailedPresenter.View>()

    override fun load() = presenter.load()

    override fun showDrop(item: Item) {
        showList(ItemDetailsAdapter(listOf(item), false) {})
        showAction(R.string.sell) {
            presenter.deleteSelected(requireActivity())
            finishFragment()
        }
    }
}
