/*
 * Builds the earn-money menu and routes taps on it. load rebuilds the list from scratch on each
 * call, adding a rewarded video entry only while FastTrackAdsController reports active and a
 * clicker entry every time, then marks the casino navigation button and hands the list to the
 * view. Video and rating taps go back to the view, clicker taps go out over the EventBus, and
 * giveReward credits the activity-scoped MoneyViewModel.
 */
package ru.cyvodex.casesimulator.base.presenter

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.appsgeyser.sdk.ads.fastTrack.FastTrackAdsController
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import org.greenrobot.eventbus.EventBus
import ru.cyvodex.casesimulator.ClickerTrigger
import ru.cyvodex.casesimulator.Config
import ru.cyvodex.casesimulator.MoneyViewModel
import ru.cyvodex.casesimulator.NavigationActiveEvent
import ru.cyvodex.casesimulator.R
import ru.cyvodex.casesimulator.domain.CasinoMenuItem
import ru.cyvodex.casesimulator.domain.CasinoMenuItemType
import ru.cyvodex.casesimulator.navigation.NavigationButton

class CasinoPresenter<V : CasinoPresenter.View> : MvpBasePresenter<V>() {

    interface View : MvpView {
        fun showItems(itemList: List<CasinoMenuItem>)

        fun showRewardedVideo()

        fun openRateApp()
    }

    /**
     * Null until the first load and replaced by a new list on every load, so entries do not pile
     * up across reloads.
     */
    var casinoMenuList: MutableList<CasinoMenuItem>? = null

    fun load(activity: FragmentActivity) {
        casinoMenuList = mutableListOf()

//        for fast track ads we need to add rewarded video item
        if (FastTrackAdsController.getInstance().isActive) {
            // Amounts are formatted with two decimals in the default locale, e.g. 1.5 becomes
            // 1.50, or 1,50 where a comma is the separator, before going into the price string.
            casinoMenuList!!.add(
                CasinoMenuItem(
                    CasinoMenuItemType.rewardedVideo,
                    activity.getString(R.string.rewardedVideoName),
                    activity.getString(
                        R.string.priceDollars,
                        String.format("%.2f", Config.rewardedVideoReward)
                    ),
                    R.drawable.rewarded_video
                )
            )
        }

        casinoMenuList!!.add(
            CasinoMenuItem(
                CasinoMenuItemType.clicker,
                activity.getString(R.string.clickerName),
                activity.getString(R.string.clickerReward, String.format("%.2f", Config.clickerReward)),
                R.drawable.treasure_chest
            )
        )

        EventBus.getDefault().post(NavigationActiveEvent(NavigationButton.casino))

        view?.showItems(casinoMenuList!!)
    }

    fun itemClicked(item: CasinoMenuItem) {
        when (item.type) {
            CasinoMenuItemType.rewardedVideo -> view?.showRewardedVideo()

            CasinoMenuItemType.clicker -> EventBus.getDefault().post(ClickerTrigger())

            CasinoMenuItemType.dailyReward -> throw NotImplementedError()

            CasinoMenuItemType.rateApp -> {
                view?.openRateApp()
            }
        }
    }

    companion object {
        const val APP_RATED_KEY = "app_rated"
    }

    fun giveReward(activity: FragmentActivity, reward: Double) {
        // ViewModelProviders.of(activity) hands every caller with this activity the same
        // MoneyViewModel, so the change lands in the model that HeaderPresenter and
        // ClickerPresenter observe.
        ViewModelProviders.of(activity).get(MoneyViewModel::class.java).run {
            changeMoney(reward)
        }
    }
}
