/*
 * Shows CasinoMenuItem objects in rows inflated from casino_item_layout, with name, reward text
 * and an image. A row click passes the bound item to the listener given at construction. itemList
 * can be replaced, but the adapter must then be notified so the rows redraw.
 */
package ru.cyvodex.casesimulator.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ru.cyvodex.casesimulator.Config
import ru.cyvodex.casesimulator.R
import ru.cyvodex.casesimulator.domain.CasinoMenuItem

class CasinoItemAdapter(
    var itemList: List<CasinoMenuItem>,
    private val preview: Boolean,
    private val clickListener: (CasinoMenuItem) -> Unit
) :
    RecyclerView.Adapter<CasinoItemAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.casino_item_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = itemList[position]
        holder.title.text = item.name
        holder.reward.text = item.reward
        // An item with a non-null image string goes through Config.getImage; one with a null
        // string has Glide load its imageId instead. For example, image = null and imageId = some
        // drawable id shows that drawable.
        if (item.image != null) {
            Config.getImage(item.image, holder.image)
        } else {
            Glide.with(holder.image.context)
                .load(item.imageId)
                .into(holder.image)
        }

        // Set on every bind because holders are recycled; otherwise a click could report an
        // earlier item.
        holder.itemView.setOnClickListener {
            clickListener(item)
        }
    }

    override fun getItemCount() = itemList.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.image)
        val title: TextView = view.findViewById(R.id.title)
        val reward: TextView = view.findViewById(R.id.reward)
    }

}
