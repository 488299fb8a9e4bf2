// Stands in for com.dev.materialspinner.MaterialSpinner, a third-party spinner widget that Maven
// Central does not serve. Only what the app uses: a spinner view that a layout inflates
// (CashDepositScreenBinding's paymentType); entries come from the layout or an adapter.
package com.dev.materialspinner

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSpinner

/**
 * Drop-down list of choices, inflated from a layout.
 */
class MaterialSpinner(context: Context, attrs: AttributeSet?) : AppCompatSpinner(context, attrs)
