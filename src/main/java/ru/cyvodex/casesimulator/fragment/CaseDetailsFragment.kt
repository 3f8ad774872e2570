/*
 * Lists the case the presenter passes to showItems, with an Open action that calls
 * presenter.openCase; the item rows get an empty tap handler.
 */
package ru.cyvodex.casesimulator.fragment

import ru.cyvodex.casesimulator.R
import ru.cyvodex.casesimulator.adapter.ItemDetailsAdapter
import ru.cyvodex.casesimulator.base.presenter.CaseDetailsPresenter
import ru.cyvodex.casesimulator.domain.Case

class CaseDetailsFragment : ScreenFragment<CaseDetailsPresenter.View>(R.layout.screen, R.string.cases), CaseDetailsPresenter.View {
    override val presenter = CaseDetailsPresenter<CaseDetailsPresenter.View>()

    override fun load() = presenter.load(requireActivity())

    override fun showItems(case: Case) {
        showList(ItemDetailsAdapter(case.items, true) {})
        showAction(R.string.open) { presenter.openCase() }
    }
}
