/*
 * Follows case opening end to end: the details screen, payment, the roulette, selling the drop,
 * refusal when money is short, the inventory tab, the restart with no selected case, and the
 * weighted draw.
 */
package ru.cyvodex.casesimulator

import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.cyvodex.casesimulator.adapter.ItemSpinAdapter
import ru.cyvodex.casesimulator.base.presenter.OpenCasePresenter
import ru.cyvodex.casesimulator.domain.Case
import ru.cyvodex.casesimulator.domain.Item
import kotlin.random.Random

class CasesTest : ActivityTestBase() {
    private val alpha = Config.caseList[0]

    @Test
    fun opensACaseThenSellsTheDrop() {
        clickRow(0)
        assertTrue(shown().containsAll(alpha.items.take(3).map { it.skinName } + "Open"))
        money.changeMoney(10.0)
        click(R.id.action)
        val drop = Repository.dropItem!!
        assertEquals(alpha, Repository.dropCase)
        // 10.0 minus Alpha's price of 2.5 leaves 7.5.
        assertEquals(7.5, money.money.value!!, 0.001)
        assertEquals(listOf(drop), inventory)
        val roulette = activity.findViewById<RecyclerView>(R.id.list).adapter as ItemSpinAdapter
        assertEquals(drop, roulette.itemList[OpenCasePresenter.DROP_POSITION])
        // Five seconds passes OpenCaseFragment's 4000 ms delay, which then pushes the item screen.
        idle(5)
        assertEquals(drop, Repository.selectedItem)
        assertTrue(shown().containsAll(listOf(drop.skinName, "Sell")))
        click(R.id.action)
        // Selling is expected to credit the drop's realPrice.
        assertEquals(7.5 + drop.realPrice!!, money.money.value!!, 0.001)
        assertEquals(emptyList<Item>(), inventory)
        // The item screen is popped after selling, which brings back the details screen with Open.
        assertTrue("Open" in shown())
    }

    @Test
    fun tooLittleMoneyTakesNothingAndShowsTheCasino() {
        clickRow(1)
        // 4.99 is below Bravo's 5.0, so the opening is expected to be refused.
        money.changeMoney(4.99)
        click(R.id.action)
        assertEquals(4.99, money.money.value!!, 0.001)
        assertEquals(emptyList<Item>(), inventory)
        assertTrue(shown().containsAll(listOf("Casino", "Clicker")))
    }

    @Test
    fun inventoryShowsTheOwnedItemsAndATapShowsOne() {
        ViewModelProviders.of(activity).get(InventoryViewModel::class.java).addItem(alpha.items[4])
        click(R.id.inventoryButton)
        assertTrue(activity.findViewById<View>(R.id.inventoryButton).isSelected)
        clickRow(0)
        assertEquals(alpha.items[4], Repository.selectedItem)
        assertTrue(shown().containsAll(listOf("Fade", "Sell")))
    }

    @Test
    fun noSelectedCaseRestarts() {
        // start cleared Repository.selectedCase, so the details screen is expected to restart onto
        // the case list.
        EventBus.getDefault().post(PreviewCaseTrigger())
        idle()
        assertTrue("Alpha Case" in shown())
    }

    @Test
    fun drawFollowsTheDropRateWeights() {
        // Weights in order are 7992 for milSpec, 26 for rare and 1598 for restricted, 9616 in all.
        val case = Case("", null, "", listOf(alpha.items[0], alpha.items[4], alpha.items[2]))
        val draw = { roll: Int ->
            case.drawItem(object : Random() {
                override fun nextBits(bitCount: Int) = 0
                override fun nextInt(until: Int) = roll.also { assertEquals(7992 + 26 + 1598, until) }
            })
        }
        // Rolls 0..7991 land on the pistol, 7992..8017 on the knife and 8018..9615 on the rifle;
        // each pair tests both ends of a range, and the indexes are positions in Alpha's list.
        assertEquals(listOf(0, 0, 4, 4, 2, 2), listOf(0, 7991, 7992, 8017, 8018, 9615).map { alpha.items.indexOf(draw(it)) })
    }
}
