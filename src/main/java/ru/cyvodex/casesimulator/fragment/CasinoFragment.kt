/*
 * Shows the casino menu from CasinoPresenter and carries out the two view actions that need the
 * platform: a rewarded video, paid through presenter.giveReward once watched, and the store page
 * for rating. The false given to ScreenFragment hides the header's plus button on this screen.
 */
package ru.cyvodex.casesimulator.fragment

import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager
import com.appsgeyser.sdk.ads.fastTrack.FastTrackAdsController
import ru.cyvodex.casesimulator.Config
import ru.cyvodex.casesimulator.R
import ru.cyvodex.casesimulator.adapter.CasinoItemAdapter
import ru.cyvodex.casesimulator.base.presenter.CasinoPresenter
import ru.cyvodex.casesimulator.domain.CasinoMenuItem

class CasinoFragment : ScreenFragment<CasinoPresenter.View>(R.layout.screen, R.string.casino, false), CasinoPresenter.View {
    override val presenter = CasinoPresenter<CasinoPresenter.View>()

    override fun load() = presenter.load(requireActivity())

    override fun showItems(itemList: List<CasinoMenuItem>) {
        showList(CasinoItemAdapter(itemList, false) { presenter.itemClicked(it) })
    }

    override fun showRewardedVideo() {
        FastTrackAdsController.getInstance().showRewardedVideo {
            // Runs only when the ads controller reports the video watched;
            // Config.rewardedVideoReward is 1.0.
            presenter.giveReward(requireActivity(), Config.rewardedVideoReward)
        }
    }

    override fun openRateApp() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${requireContext().packageName}")))
        // The flag goes under CasinoPresenter.APP_RATED_KEY after the store page is launched;
        // apply writes it in the background.
        PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
            .putBoolean(CasinoPresenter.APP_RATED_KEY, true).apply()
    }
}
