package com.britelix.scms.data.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.britelix.scms.data.database.PermissionDatabase
import com.britelix.scms.data.models.PermissionTable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The screens' access to the stored permissions. Writes run off the main thread; the list is
 * observed as LiveData and follows every change.
 */
class PermissionDBVM(application: Application) : AndroidViewModel(application) {

    private val permissionDao = PermissionDatabase.getDatabase(application).permissionDao()

    val getAllPermissions: LiveData<List<PermissionTable>> = permissionDao.getAll()

    fun insertPermissions(permissions: List<PermissionTable>) {
        viewModelScope.launch(Dispatchers.IO) { permissionDao.insertAll(permissions) }
    }

    fun deleteAllPermissions() {
        viewModelScope.launch(Dispatchers.IO) { permissionDao.deleteAll() }
    }
}
