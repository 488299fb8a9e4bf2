/*
 * Reacts to a spinner selection by showing or hiding four AMC-related views in the AddNewSite
 * binding, keyed on the label at the chosen position in the languages array.
 */
package com.britelix.scms.ui.rooftop

import android.view.View
import android.widget.AdapterView

class AmcStatusListener(
    private val languages: Array<String>,
    private val site: AddNewSite,
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // Matching is exact and case-sensitive on the label text; a label other than these three
        // leaves the current visibility untouched.
        if (languages[position] == "No" || languages[position] == "AMC Required") {
            site.binding.spAMCStatus.visibility = View.GONE
            site.binding.tilAmcProvider.visibility = View.GONE
            site.binding.etAmcProvider.visibility = View.GONE
            site.binding.tvAMCPeriod.visibility = View.GONE
        } else if (languages[position] == "Yes") {
            site.binding.spAMCStatus.visibility = View.VISIBLE
            site.binding.tilAmcProvider.visibility = View.VISIBLE
            site.binding.etAmcProvider.visibility = View.VISIBLE
            site.binding.tvAMCPeriod.visibility = View.VISIBLE
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
    }
}
