/*
 * Drives the header: shows the money balance from the activity's MoneyViewModel, takes the title
 * and plus-button visibility from HeaderTitleEvent on the default EventBus while a view is
 * attached, and turns a plus tap into CasinoTrigger.
 */
package ru.cyvodex.casesimulator.base.presenter

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ru.cyvodex.casesimulator.CasinoTrigger
import ru.cyvodex.casesimulator.HeaderTitleEvent
import ru.cyvodex.casesimulator.MoneyViewModel

class HeaderPresenter<V : HeaderPresenter.View> : MvpBasePresenter<V>() {
    interface View : MvpView {
        fun showMoney(value: Double)

        fun plusButtonVisibility(visible: Boolean)

        fun setHeaderText(title: String)
    }

    fun load(activity: FragmentActivity) {
        ViewModelProviders.of(activity).get(MoneyViewModel::class.java).apply {
            // The observer is tied to the activity's lifecycle, and LiveData drops it when the
            // activity is destroyed.
            money.observe(activity, object : Observer<Double> {
                override fun onChanged(t: Double?) {
                    view?.showMoney(t ?: 0.0)
                }
            })
        }
    }

    override fun attachView(view: V) {
        super.attachView(view)

        // Registered only while attached and unregistered in detachView, so events arrive only
        // when a view can show them; EventBus throws if the same presenter is registered twice.
        EventBus.getDefault().register(this)
    }

    override fun detachView(retainInstance: Boolean) {
        super.detachView(retainInstance)

        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN delivery keeps the view calls on the UI thread, whichever thread posts the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setHeader(event: HeaderTitleEvent) {
        view?.setHeaderText(event.title)

        view?.plusButtonVisibility(event.plusButtonVisibility)
    }

    fun plusButtonClicked() {
        EventBus.getDefault().post(CasinoTrigger())
    }
}
