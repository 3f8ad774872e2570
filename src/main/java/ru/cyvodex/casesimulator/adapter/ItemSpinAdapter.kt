/*
 * Binds items into spin rows, each coloured by rarity: a bottom strip in the rarity colour and a
 * vertical gradient from grey to that colour behind the picture. The colour comes from
 * Config.itemColors, keyed by the DropRate named in skinDropRate, and the picture is loaded into
 * the row's ImageView through Config.getImage.
 */
package ru.cyvodex.casesimulator.adapter

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.cyvodex.casesimulator.Config
import ru.cyvodex.casesimulator.R
import ru.cyvodex.casesimulator.domain.DropRate
import ru.cyvodex.casesimulator.domain.Item

/**
 * Each row shows one entry of itemList, and the list is read live, so replacing itemList needs an
 * adapter notify before the rows change.
 */
class ItemSpinAdapter(var itemList: List<Item>) : RecyclerView.Adapter<ItemSpinAdapter.ViewHolder>() {

    /**
     * Looks up the three views once per inflated row, so binding a recycled row needs no view
     * search.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image = view.findViewById<ImageView>(R.id.image)
        val root = view.findViewById<RelativeLayout>(R.id.root)
        val bottomLine = view.findViewById<FrameLayout>(R.id.bottomLine)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_spin_layout, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = itemList.get(position)
        // DropRate.valueOf throws IllegalArgumentException when skinDropRate is not an exact
        // constant name, and the !! throws when itemColors has no colour for that rate.
        holder.bottomLine.setBackgroundColor(Config.itemColors[DropRate.valueOf(item.skinDropRate)]!!)

        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                ContextCompat.getColor(holder.itemView.context, R.color.grey),
                Config.itemColors[DropRate.valueOf(item.skinDropRate)]!!
            )
        )
        holder.root.background = gradientDrawable

        // The preview picture wins whenever itemPreview is non-empty; image is used only for an
        // empty string.
        if (item.itemPreview.isNotEmpty()) {
            Config.getImage(item.itemPreview, holder.image)
        } else {
            Config.getImage(item.image, holder.image)
        }
    }
}
