package com.britelix.scms.ui.prepaid.adapters.screens.fragments

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import by.dzmitry_lakisau.month_year_picker_dialog.MonthYearPickerDialog

/**
 * Shows a MonthYearPickerDialog built by the caller and passed in through newInstance.
 */
class MonthPickerDialogFragment : DialogFragment() {
    private lateinit var dialog: MonthYearPickerDialog

    companion object {
        fun newInstance(dialog: MonthYearPickerDialog): MonthPickerDialogFragment {
            val fragment = MonthPickerDialogFragment()
            fragment.dialog = dialog
            return fragment
        }
    }

    /**
     * dialog is only assigned in newInstance. A fragment the system recreates (after a rotation or
     * a restored process) has none, so it shows nothing and closes; the caller's picker can be
     * opened again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!::dialog.isInitialized) {
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return dialog
    }
}
