/*
 * Shows the roulette for one opening; OpenCasePresenter.load runs when the view is created and
 * calls showSpin only when the case was paid for.
 */
package ru.cyvodex.casesimulator.fragment

import androidx.recyclerview.widget.RecyclerView
import ru.cyvodex.casesimulator.R
import ru.cyvodex.casesimulator.Repository
import ru.cyvodex.casesimulator.adapter.ItemSpinAdapter
import ru.cyvodex.casesimulator.base.presenter.OpenCasePresenter
import ru.cyvodex.casesimulator.domain.Item

class OpenCaseFragment : ScreenFragment<OpenCasePresenter.View>(R.layout.screen, R.string.cases), OpenCasePresenter.View {
    override val presenter = OpenCasePresenter<OpenCasePresenter.View>()

    override fun load() = presenter.load(requireActivity())

    /**
     * Spins to the drop, then shows it on the item screen in place of the roulette.
     */
    override fun showSpin(itemList: List<Item>, dropPosition: Int) {
        showList(ItemSpinAdapter(itemList), RecyclerView.HORIZONTAL).run {
            // The scroll stops when cell dropPosition, the drop, is in view.
            smoothScrollToPosition(dropPosition)
            postDelayed({
                // The callback can run after the player has left; isAdded skips it then, because
                // finishFragment and show need an attached fragment.
                if (isAdded) {
                    Repository.selectedItem = Repository.dropItem
                    // The roulette is popped before the item screen is pushed, so back from the
                    // item screen skips the roulette.
                    finishFragment()
                    show(InventoryDetailedFragment())
                }
            }, 4000)
        }
    }
}
