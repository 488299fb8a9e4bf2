/*
 * Builds AddNewSiteVM for ViewModelProvider from the context and repository stored here; a request
 * for any class that AddNewSiteVM cannot fill gets an IllegalArgumentException.
 */
package com.britelix.scms.factories

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.viewmodels.AddNewSiteVM

/**
 * Makes AddNewSiteVM with the screen's context and the repository.
 */
class AddNewSiteVMF(
    private val context: Context,
    private val mainRepository: MainRepository
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This passes for AddNewSiteVM or a supertype such as ViewModel, so the unchecked cast
        // holds.
        if (modelClass.isAssignableFrom(AddNewSiteVM::class.java)) {
            return AddNewSiteVM(context, mainRepository) as T
        }
        throw IllegalArgumentException("ViewModel Not Found")
    }
}
