/*
 * Supplies PlantsWiseSummaryVM to a ViewModelProvider: create checks compatibility and constructs
 * a new instance from the context and repository held here.
 */
package com.britelix.scms.factories

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.viewmodels.PlantsWiseSummaryVM

/**
 * Makes PlantsWiseSummaryVM with the screen's context and the repository.
 */
class PlantsWiseSummaryVMF(
    private val context: Context,
    private val mainRepository: MainRepository
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This accepts PlantsWiseSummaryVM or an ancestor. That check is what keeps the unchecked
        // as T cast below from failing.
        if (modelClass.isAssignableFrom(PlantsWiseSummaryVM::class.java)) {
            return PlantsWiseSummaryVM(context, mainRepository) as T
        }
        throw IllegalArgumentException("ViewModel Not Found")
    }
}
