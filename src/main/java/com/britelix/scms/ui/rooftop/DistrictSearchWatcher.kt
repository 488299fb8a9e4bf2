/*
 * Filters a dialog's list of district names as the user types and writes the picked district into
 * AddNewSite. Text changes flow from onTextChanged to filterStateList to resetAdapter, which
 * installs a fresh adapter on the RecyclerView; selecting a row stores the district, closes the
 * dialog and clears the block choice.
 */
package com.britelix.scms.ui.rooftop

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.britelix.scms.R
import com.britelix.scms.ui.rooftop.adapters.StatesListAdapter
import java.util.ArrayList
import java.util.Locale

class DistrictSearchWatcher(private val data: List<String>, private val site: AddNewSite, private val plansListRecycler: RecyclerView,
                            private val dialog: Dialog) : TextWatcher{
    override fun afterTextChanged(s: Editable) {
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val query = s.toString()
        // Empty and one-character queries are skipped; an empty data list produces a toast instead
        // of a search.
        if (query.length > 1) {

            if (data.size > 0){
                filterStateList(query)
            }else{
                Toast.makeText(site,"No States found.",Toast.LENGTH_SHORT).show()
            }

        }
    }

    private fun filterStateList(newText: String) {
        val filteredList: ArrayList<String> = ArrayList<String>()
        if (data.size>0){
            for (item in data) {
                // Case-insensitive containment, e.g. "pur" keeps "Rampur" and "Puri".
                if (item.lowercase(Locale.ROOT).contains(newText.lowercase(Locale.ROOT))) {
                    filteredList.add(item)
                }
            }

            resetAdapter(filteredList)
        }
    }

    fun resetAdapter(filteredList: ArrayList<String>){
        // The RecyclerView gets a new layout manager and adapter on every call rather than an
        // updated list.
        plansListRecycler.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(site)
        plansListRecycler.setLayoutManager(layoutManager)
        val adapter = StatesListAdapter(filteredList)
        plansListRecycler.adapter = adapter

        // Changing the district empties selectedBlock and puts the block label back to its default
        // text, so a block from another district is not kept.
        adapter.onItemClick = { model ->
            Log.e(javaClass.simpleName,"selected district  $model")
            site.selectedDistt = model
            dialog.dismiss()
            site.dialogShownOnce = false
            site.binding.tvDistrict.text = model

            site.binding.tvBlock.text = site.resources.getString(R.string.block)
            site.selectedBlock = ""
        }
    }
}
