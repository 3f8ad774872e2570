/*
 * Shows Item objects in rows inflated from item_layout, with the weapon name, skin name, an image
 * and a bottom line coloured by drop rate. With preview on, the row shows itemPreview when it is
 * non-empty and item.image otherwise. A row click passes the bound item to the listener given at
 * construction.
 */
package ru.cyvodex.casesimulator.adapter

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.cyvodex.casesimulator.Config
import ru.cyvodex.casesimulator.R
import ru.cyvodex.casesimulator.domain.DropRate
import ru.cyvodex.casesimulator.domain.Item

class ItemDetailsAdapter(
    var itemList: List<Item>,
    private val preview: Boolean,
    private val clickListener: (Item) -> Unit
) :
    RecyclerView.Adapter<ItemDetailsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = itemList[position]
        // The name is parsed as HTML, so markup in the stattrack string or the name is rendered.
        // With isStattrack false, the text is just the name.
        holder.weaponName.text = Html.fromHtml("${if (item.isStattrack) holder.weaponName.context.getString(R.string.stattrack) + " " else ""}${item.name}")
        holder.skinName.text = item.skinName
        // skinDropRate must equal a DropRate constant name, or valueOf throws
        // IllegalArgumentException; Config.itemColors must hold that rate, or !! throws.
        holder.bottomLine.setBackgroundColor(Config.itemColors[DropRate.valueOf(item.skinDropRate)]!!)
        // Preview with an empty itemPreview falls back to item.image, as does any row when preview
        // is false.
        if (preview && item.itemPreview.isNotEmpty()) {
            Config.getImage(item.itemPreview, holder.image)
        } else {
            Config.getImage(item.image, holder.image)
        }
        holder.itemView.setOnClickListener {
            clickListener(item)
        }
    }

    override fun getItemCount() = itemList.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.image)
        val weaponName: TextView = view.findViewById(R.id.title)
        val skinName: TextView = view.findViewById(R.id.subtitle)
        val bottomLine: FrameLayout = view.findViewById(R.id.bottomLine)
    }

}
