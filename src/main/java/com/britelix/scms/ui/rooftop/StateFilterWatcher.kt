/*
 * Narrows a list of state names as the user types into a dialog's search field and shows the
 * matches in a RecyclerView. Each qualifying keystroke builds a filtered copy of data and installs
 * a new adapter. Tapping a match writes it back to the AddNewSite screen and closes the dialog.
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

class StateFilterWatcher(val data: List<String>, private val site: AddNewSite, val plansListRecycler: RecyclerView, private val dialog: Dialog) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Filtering starts at two characters; with zero or one, the list keeps whatever it last
        // showed.
        if (s.toString().length > 1) {
            if (data.size > 0) {
                filterStateList(s.toString())
            }else{
                Toast.makeText(site, "No States found.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun afterTextChanged(s: Editable) {

    }
    private fun filterStateList(text: String) {
        val filteredList = ArrayList<String>()
        if (data.size > 0) {
            for (model in data) {
                // Both sides are lowercased and matched anywhere in the name, so "ra" keeps
                // "Kerala" and "Rajasthan" but drops "Goa".
                if (model.lowercase().contains(text.lowercase(Locale.ROOT))) {
                    filteredList.add(model)
                }
            }
            resetAdapter(filteredList)
        }
    }

    fun resetAdapter(filteredList: ArrayList<String>) {
        plansListRecycler.setHasFixedSize(true)
        // A new layout manager and adapter are built on every call, replacing the previous ones.
        val layoutManager = LinearLayoutManager(site)
        plansListRecycler.layoutManager = layoutManager
        val adapter = StatesListAdapter(filteredList)
        plansListRecycler.adapter = adapter
        // On a tap, the choice goes into selectedState and tvState and dialogShownOnce is reset.
        // The district text and selectedDistt are also cleared, so a district picked under the
        // previous state isn't kept.
        adapter.onItemClick = {
            Log.e(javaClass.simpleName,"selected state  $it")
            site.selectedState = it
            dialog.dismiss()
            site.dialogShownOnce = false
            site.binding.tvState.text = it
            site.binding.tvDistrict.text = site.resources.getString(R.string.distt)
            site.selectedDistt = ""

        }
    }
}
