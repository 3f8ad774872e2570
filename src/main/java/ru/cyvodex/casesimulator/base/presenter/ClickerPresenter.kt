/*
 * Runs the clicker screen: load shows the first configured case and starts showing money from the
 * activity's MoneyViewModel, and each click adds Config.clickerReward to it. The observer is kept
 * in a field so detachView can remove it.
 */
package ru.cyvodex.casesimulator.base.presenter

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import org.greenrobot.eventbus.EventBus
import ru.cyvodex.casesimulator.Config
import ru.cyvodex.casesimulator.MoneyViewModel
import ru.cyvodex.casesimulator.RestartEvent
import ru.cyvodex.casesimulator.domain.Case

class ClickerPresenter<V : ClickerPresenter.View> : MvpBasePresenter<V>() {
    interface View : MvpView {
        fun showCase(clickerCase: Case)

        fun showMoney(value: Double)
    }

    var viewModel: MoneyViewModel? = null
    private var observer: Observer<Double>? = null

    fun load(activity: FragmentActivity) {
        viewModel = ViewModelProviders.of(activity).get(MoneyViewModel::class.java)

        // With an empty caseList no observer is added and RestartEvent is posted instead.
        Config.caseList.firstOrNull()?.let { clickerCase ->
            view?.showCase(clickerCase)

            viewModel =
                    ViewModelProviders.of(activity).get(MoneyViewModel::class.java).also { viewModel ->
                        viewModel.money.observe(activity, object : Observer<Double> {
                            override fun onChanged(t: Double?) {
                                // A null money value is shown as 0.0.
                                view?.showMoney(t ?: 0.0)
                            }
                        }.also { observer = it })
                    }

        } ?: EventBus.getDefault().post(RestartEvent())
    }

    /** The observer goes with the view; load adds it again. */
    override fun detachView() {
        observer?.let { viewModel?.money?.removeObserver(it) }
        super.detachView()
    }

    fun click(activity: FragmentActivity) {
        // Does nothing until load has set viewModel.
        viewModel?.changeMoney(Config.clickerReward)
    }
}
