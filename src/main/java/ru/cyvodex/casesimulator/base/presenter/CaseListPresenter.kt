/*
 * Lists the configured cases, marks the cases navigation button active, and records the user's
 * pick for the next screen.
 */
package ru.cyvodex.casesimulator.base.presenter

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import org.greenrobot.eventbus.EventBus
import ru.cyvodex.casesimulator.Config
import ru.cyvodex.casesimulator.NavigationActiveEvent
import ru.cyvodex.casesimulator.PreviewCaseTrigger
import ru.cyvodex.casesimulator.Repository
import ru.cyvodex.casesimulator.domain.Case
import ru.cyvodex.casesimulator.navigation.NavigationButton

class CaseListPresenter<V : CaseListPresenter.View> : MvpBasePresenter<V>() {
    interface View : MvpView {
        fun showCases(caseList: List<Case>)
    }

    fun load() {
        EventBus.getDefault().post(NavigationActiveEvent(NavigationButton.cases))

        view?.showCases(Config.caseList)
    }

    fun selectCase(case: Case) {
        // Repository is written before the trigger is posted, so whatever reacts to
        // PreviewCaseTrigger already finds this case; CaseDetailsPresenter.load posts RestartEvent
        // when selectedCase is null.
        Repository.selectedCase = case
        EventBus.getDefault().post(PreviewCaseTrigger())
    }
}
