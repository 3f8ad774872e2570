/*
 * Presents the case stored in Repository.selectedCase: load first clears any earlier dropCase and
 * dropItem, then shows the case, or posts RestartEvent when no case is selected. Opening is left
 * to whatever handles OpenCaseTrigger on the default EventBus.
 */
package ru.cyvodex.casesimulator.base.presenter

import androidx.fragment.app.FragmentActivity
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import org.greenrobot.eventbus.EventBus
import ru.cyvodex.casesimulator.OpenCaseTrigger
import ru.cyvodex.casesimulator.Repository
import ru.cyvodex.casesimulator.RestartEvent
import ru.cyvodex.casesimulator.domain.Case

class CaseDetailsPresenter<V : CaseDetailsPresenter.View> : MvpBasePresenter<V>() {
    interface View : MvpView {
        fun showItems(case: Case)

        fun finishFragment()
    }

    fun load(activity: FragmentActivity) {
        Repository.dropCase = null
        Repository.dropItem = null

        Repository.selectedCase?.let {
            view?.showItems(it)
        } ?: EventBus.getDefault().post(RestartEvent())
    }

    fun openCase() {
        EventBus.getDefault().post(OpenCaseTrigger())
    }
}
