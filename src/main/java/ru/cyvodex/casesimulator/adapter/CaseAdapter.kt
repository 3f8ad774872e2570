/*
 * Shows a list of Case objects in RecyclerView rows inflated from case_layout. Each row shows the
 * name, a price subtitle and an image loaded through Config.getImage. A row click passes the bound
 * case and the row view to the listener given at construction. caseList is a public var, but
 * RecyclerView does not watch it, so whoever replaces it must also call a notify method.
 */
package ru.cyvodex.casesimulator.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.cyvodex.casesimulator.Config
import ru.cyvodex.casesimulator.R
import ru.cyvodex.casesimulator.domain.Case

class CaseAdapter(var caseList: List<Case>, private val clickListener: (Case, View) -> Unit) :
    RecyclerView.Adapter<CaseAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.case_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val case = caseList[position]
        holder.name.text = case.name
        // A case without a price has an empty subtitle. The default locale formats the price, so
        // 1.5 gives "1.50" or "1,50".
        holder.subtitle.text = case.price?.let { holder.subtitle.context.getString(R.string.priceDollars, String.format("%.2f", it)) }
        Config.getImage(case.image, holder.image)
        // Holders are reused, so the listener is set again on each bind to capture the case now
        // shown.
        holder.itemView.setOnClickListener {
            clickListener(case, holder.itemView)
        }
    }

    override fun getItemCount() = caseList.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.title)
        val image: ImageView = view.findViewById(R.id.image)
        val subtitle: TextView = view.findViewById(R.id.subtitle)
    }
}
