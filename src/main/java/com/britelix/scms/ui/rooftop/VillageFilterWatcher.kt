/*
 * Filters village names as the user types into a dialog's search field and shows the matches
 * through StatesListAdapter. Tapping a match writes it into AddNewSite and closes the dialog.
 * Unlike the state watcher, choosing a village clears no other field.
 */
package com.britelix.scms.ui.rooftop

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.britelix.scms.ui.rooftop.adapters.StatesListAdapter

import java.util.ArrayList
import java.util.Locale

class VillageFilterWatcher(val data: List<String>, private val site: AddNewSite, val plansListRecycler: RecyclerView, private val dialog: Dialog) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Filtering begins at two characters; shorter text leaves the previous results in place.
        if (s.toString().length > 1) {
            if (data.size > 0) {
                filterStateList(s.toString())
            }else {
                // While data is empty, this toast appears on every keystroke once the text has two
                // or more characters.
                Toast.makeText(site, "No Villages found.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun afterTextChanged(s: Editable) {

    }
    private fun filterStateList(text: String) {
        val filteredList = ArrayList<String>()
        if (data.size > 0) {
            for (model in data) {
                // Case-folded substring match, so "pur" keeps both "Rampur" and "Purana".
                if (model.lowercase().contains(text.lowercase(Locale.ROOT))) {
                    filteredList.add(model)
                }
            }
            resetAdapter(filteredList)
        }
    }

    /**
     * Each call replaces the layout manager and adapter with new instances built from
     * filteredList.
     */
    fun resetAdapter(filteredList: ArrayList<String>) {
        plansListRecycler.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(site)
        plansListRecycler.layoutManager = layoutManager
        val adapter = StatesListAdapter(filteredList)
        plansListRecycler.adapter = adapter
        // A tap stores the name in selectedVillage and tvVillage, dismisses the dialog, and then
        // sets dialogShownOnce back to false.
        adapter.onItemClick = {
            Log.e(javaClass.simpleName,"selected Village  $it")
            site.selectedVillage = it
            dialog.dismiss()
            site.dialogShownOnce = false
            site.binding.tvVillage.text = it

        }
    }
}
