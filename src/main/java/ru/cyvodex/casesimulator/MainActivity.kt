/*
 * Hosts every screen in one container between a header and a three-tab navigation bar. The header
 * is filled through the HeaderPresenter.View methods, while screens and presenters reach the
 * activity by EventBus events, each handled on the main thread by a subscriber that swaps screens,
 * marks the active tab, loads the background or shows an ad. Screens change through show, which
 * replaces the container's fragment and by default keeps the old one on the back stack; the tabs
 * go through navigate, which first clears that stack.
 */
package ru.cyvodex.casesimulator

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.appsgeyser.sdk.ads.fastTrack.FastTrackAdsController
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ru.cyvodex.casesimulator.base.presenter.HeaderPresenter
import ru.cyvodex.casesimulator.fragment.CaseDetailsFragment
import ru.cyvodex.casesimulator.fragment.CaseListFragment
import ru.cyvodex.casesimulator.fragment.CasinoFragment
import ru.cyvodex.casesimulator.fragment.ClickerFragment
import ru.cyvodex.casesimulator.fragment.InventoryFragment
import ru.cyvodex.casesimulator.fragment.OpenCaseFragment
import ru.cyvodex.casesimulator.navigation.NavigationButton

/**
 * The app's one activity: header (HeaderPresenter's view), screens and navigation bar.
 */
class MainActivity : FragmentActivity(), HeaderPresenter.View {
    private val headerPresenter = HeaderPresenter<HeaderPresenter.View>()
    /**
     * Built in onCreate; the tab click listeners and NavigationActiveEvent both look up buttons
     * through it.
     */
    private lateinit var navigation: Map<NavigationButton, View>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        navigation = mapOf(
            NavigationButton.cases to findViewById(R.id.casesButton),
            NavigationButton.inventory to findViewById(R.id.inventoryButton),
            NavigationButton.casino to findViewById(R.id.casinoButton)
        )
        // Every tab click, including a click on the current tab, clears the back stack and
        // rebuilds that tab's screen.
        navigation.forEach { (button, view) -> view.setOnClickListener { navigate(button) } }
        findViewById<View>(R.id.plusButton).setOnClickListener { headerPresenter.plusButtonClicked() }
        // attachView comes before load, so anything load sends to the view finds it attached.
        headerPresenter.attachView(this)
        headerPresenter.load(this)
        // Registered only after the navigation map and views exist, because the subscribers use
        // them; onDestroy unregisters it so a destroyed activity receives no events.
        EventBus.getDefault().register(this)
        // Runs on every onCreate; for a service that is already running, Android only delivers
        // another start command.
        startService(Intent(this, MusicService::class.java))
        // On a fresh start the case list becomes the root screen with no back entry; after
        // recreation the FragmentManager restores the screens itself, so adding one here would
        // duplicate it.
        if (savedInstanceState == null) show(CaseListFragment(), false)
    }

    override fun onResume() {
        super.onResume()
        // ResumeMusic and PauseMusic are posted on every resume and pause, so the music follows
        // the activity into and out of the foreground.
        EventBus.getDefault().post(ResumeMusic())
    }

    override fun onPause() {
        EventBus.getDefault().post(PauseMusic())
        super.onPause()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        headerPresenter.detachView()
        super.onDestroy()
    }

    /**
     * Shows a screen in place of the current one; with back, the back button returns to it.
     */
    fun show(fragment: Fragment, back: Boolean = true) {
        // commit schedules the transaction on the main thread, so the new screen is not in place
        // when show returns; tests run the looper before looking.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).apply {
            if (back) addToBackStack(null)
        }.commit()
    }

    /**
     * Goes back to the case list, then on to the button's screen.
     */
    private fun navigate(button: NavigationButton) {
        // Popping inclusive with a null name empties the whole back stack and leaves the root case
        // list. The cases tab needs nothing more, and the other tabs are pushed on top of it, so
        // back from them returns to the case list.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        when (button) {
            NavigationButton.cases -> Unit
            NavigationButton.inventory -> show(InventoryFragment())
            NavigationButton.casino -> show(CasinoFragment())
        }
    }

    override fun showMoney(value: Double) {
        // Two decimals in the default locale, inside the priceDollars string; a balance of 1.25
        // shows as $1.25.
        findViewById<TextView>(R.id.money).text = getString(R.string.priceDollars, String.format("%.2f", value))
    }

    override fun plusButtonVisibility(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the button's space, so the header does not shift when
        // it hides.
        findViewById<View>(R.id.plusButton).visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    override fun setHeaderText(title: String) {
        findViewById<TextView>(R.id.headerTitle).text = title
    }

    /**
     * Goes through navigate, so a restart also clears the back stack down to the case list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRestart(event: RestartEvent) = navigate(NavigationButton.cases)

    /**
     * Selects only the posted tab and clears the selection of the other two.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNavigationActive(event: NavigationActiveEvent) =
        navigation.forEach { (button, view) -> view.isSelected = button == event.navigationButton }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetBackground(event: SetBackgroundEvent) = Config.getImage(event.image, findViewById(R.id.background))

    /**
     * The placement string is passed to the ads controller unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowFullscreen(event: ShowFullscreenEvent) = FastTrackAdsController.getInstance().showFullscreen(event.placement)

    /**
     * These triggers carry no data; each pushes a new screen with a back entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPreviewCase(event: PreviewCaseTrigger) = show(CaseDetailsFragment())

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenCase(event: OpenCaseTrigger) = show(OpenCaseFragment())

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCasino(event: CasinoTrigger) = show(CasinoFragment())

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClicker(event: ClickerTrigger) = show(ClickerFragment())
}
