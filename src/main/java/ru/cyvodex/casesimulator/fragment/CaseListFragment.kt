/*
 * The root screen: lists the cases the presenter passes in, and a tap hands that row's case to
 * presenter.selectCase, ignoring the row position.
 */
package ru.cyvodex.casesimulator.fragment

import ru.cyvodex.casesimulator.R
import ru.cyvodex.casesimulator.adapter.CaseAdapter
import ru.cyvodex.casesimulator.base.presenter.CaseListPresenter
import ru.cyvodex.casesimulator.domain.Case

class CaseListFragment : ScreenFragment<CaseListPresenter.View>(R.layout.screen, R.string.cases), CaseListPresenter.View {
    override val presenter = CaseListPresenter<CaseListPresenter.View>()

    override fun load() = presenter.load()

    override fun showCases(caseList: List<Case>) {
        showList(CaseAdapter(caseList) { case, _ -> presenter.selectCase(case) })
    }
}
