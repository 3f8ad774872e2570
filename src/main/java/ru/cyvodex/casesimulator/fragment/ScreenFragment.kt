/*
 * Base for the app's screens: inflates the given layout, attaches the optional presenter before
 * calling load, and detaches it with the view. On every resume it posts HeaderTitleEvent with its
 * title and plus-button flag, so the header follows the screen on top. Subclasses fill the shared
 * list and action button through showList and showAction, and navigate through MainActivity.show
 * and the back stack.
 */
package ru.cyvodex.casesimulator.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import org.greenrobot.eventbus.EventBus
import ru.cyvodex.casesimulator.HeaderTitleEvent
import ru.cyvodex.casesimulator.MainActivity
import ru.cyvodex.casesimulator.R

/**
 * A screen of MainActivity, the view of its presenter if any; it sets the header as it shows.
 */
abstract class ScreenFragment<V : MvpView>(layoutId: Int, private val titleId: Int, private val plusButton: Boolean = true) :
    Fragment(layoutId) {
    open val presenter: MvpBasePresenter<V>? = null

    abstract fun load()

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The unchecked cast needs each subclass with a presenter to implement V.
        presenter?.attachView(this as V)
        load()
    }

    override fun onResume() {
        super.onResume()
        // Posted on resume rather than on creation, so a screen uncovered by back sets the header
        // again.
        EventBus.getDefault().post(HeaderTitleEvent(getString(titleId), plusButton))
    }

    override fun onDestroyView() {
        presenter?.detachView()
        super.onDestroyView()
    }

    fun showList(adapter: RecyclerView.Adapter<*>, orientation: Int = RecyclerView.VERTICAL) =
        requireView().findViewById<RecyclerView>(R.id.list).also {
            it.layoutManager = LinearLayoutManager(context, orientation, false)
            it.adapter = adapter
        }

    /**
     * Only this makes the button visible, so screens that never call it keep the layout's
     * visibility.
     */
    fun showAction(textId: Int, onClick: () -> Unit) = requireView().findViewById<Button>(R.id.action).run {
        setText(textId)
        visibility = View.VISIBLE
        setOnClickListener { onClick() }
    }

    /**
     * Casts the host activity, so these screens work only inside MainActivity.
     */
    fun show(fragment: Fragment) = (requireActivity() as MainActivity).show(fragment)

    /**
     * Pops the newest back-stack entry, asynchronously.
     */
    fun finishFragment() = parentFragmentManager.popBackStack()
}
