/*
 * Shows the clicker case's image and the balance. Each tap on the image calls presenter.click with
 * the activity, and the new balance comes back through showMoney; two taps of 0.05 show $0.10.
 */
package ru.cyvodex.casesimulator.fragment

import android.widget.ImageView
import android.widget.TextView
import ru.cyvodex.casesimulator.Config
import ru.cyvodex.casesimulator.R
import ru.cyvodex.casesimulator.base.presenter.ClickerPresenter
import ru.cyvodex.casesimulator.domain.Case

class ClickerFragment : ScreenFragment<ClickerPresenter.View>(R.layout.clicker, R.string.clickerName), ClickerPresenter.View {
    override val presenter = ClickerPresenter<ClickerPresenter.View>()

    override fun load() = presenter.load(requireActivity())

    override fun showCase(clickerCase: Case) {
        requireView().findViewById<ImageView>(R.id.image).let {
            Config.getImage(clickerCase.image, it)
            it.setOnClickListener { presenter.click(requireActivity()) }
        }
    }

    override fun showMoney(value: Double) {
        // Same two-decimal, default-locale format as the header.
        requireView().findViewById<TextView>(R.id.title).text = getString(R.string.priceDollars, String.format("%.2f", value))
    }
}
