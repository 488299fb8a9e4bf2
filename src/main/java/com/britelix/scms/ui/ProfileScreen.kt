package com.britelix.scms.ui

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.britelix.scms.R
import com.britelix.scms.databinding.ProfileScreenBinding
import com.britelix.scms.factories.ProfileVMF
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.RolePermissionsItem
import com.britelix.scms.retrofit.RetrofitService
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.MyApp
import com.britelix.scms.utils.SessionManager
import com.britelix.scms.viewmodels.ProfileVM
import com.britelix.scms.ui.prepaid.screens.BaseActivity

class ProfileScreen : BaseActivity() {

    lateinit var binding: ProfileScreenBinding
    lateinit var sessionManager: SessionManager
    lateinit var token: String
    lateinit var profileVMM: ProfileVM
    private val TAG: String = javaClass.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // ViewModelProvider returns the same ProfileVM for this activity across recreation, so the
        // context is set again to the current activity each time.
        profileVMM = ViewModelProvider(this, ProfileVMF(this, MainRepository(RetrofitService.getInstance()))).get(ProfileVM::class.java).also { it.context = this }
        sessionManager = SessionManager(this)
        initViews()
    }

    private fun initViews() {

        token = sessionManager.token["key_token"].toString()
        Log.e(TAG, "initViews")
        binding.include.headerText.text = resources.getString(R.string.my_profile)
        binding.include.leftHeaderIcon.visibility = View.VISIBLE
        binding.include.rightHeaderIcon.visibility= View.VISIBLE
        binding.include.leftHeaderIcon.setOnClickListener {
            finish()
        }
        binding.include.rightHeaderIcon.setOnClickListener {
            logoutConformationAlert(this,resources.getString(R.string.logout_confirmation))
        }

        token = sessionManager.token["key_token"].toString()
        // The observer is tied to this activity's lifecycle and is registered before the profile
        // request so the result reaches it.
        profileVMM.todoList.observe(this, Observer {

            // Only the first entry of data is read; the ID, name and role are saved to the session
            // before they are shown.
            if (it.success!!){

                var arr = ArrayList<RolePermissionsItem>()
                Log.e(TAG, "onCreate: "+ Gson().toJson(it))
                sessionManager.setUserId(it.data[0].id.toString())
                sessionManager.setName(it.data[0].name)
                sessionManager.setRoleType(it.data[0].roleName)
                binding.name.text = it.data[0].name
                binding.role.text = it.data[0].roleName
                // The email is not part of this response; it comes from the session.
                binding.email.text = sessionManager.email["key_email"].toString()
                arr.addAll(it.data[0].rolePermissions)
                // Keep the permissions in the app and their names in the session
                if (!it.data[0].rolePermissions.isNullOrEmpty()){
                    val app = application as MyApp
                    app.permissions = arr

                    // Collecting the names into a set drops duplicates, so two permissions with
                    // the same name are stored once.
                    val list: MutableSet<String> = mutableSetOf()
                    it.data[0].rolePermissions.forEach {
                        list.add(it.name)
                    }
                    sessionManager.setUserPermissions(list as HashSet<String>)
                }

            }else{
                logoutConformationAlert(this,resources.getString(R.string.unauthenticated_user))
            }

        })
        // When offline no request is sent, so the observer stays idle and the fields stay empty.
        if (Constants.isOnline(this@ProfileScreen)){
            // The header uses "Bearer " followed by the value from getTokenn(), not the token
            // field read above.
            profileVMM.profile("Bearer ${getTokenn()}")
        }else{
            showSnackBar()
        }
    }

    /**
     * Shows the no-internet message for a long duration on a dark grey background with white text;
     * the action has no click listener.
     */
    private fun showSnackBar() {
        val snack = Snackbar.make(binding.root, resources.getString(R.string.no_internet), Snackbar.LENGTH_LONG)
            .setAction("Action", null)
        snack.setActionTextColor(Color.WHITE)
        val snackView = snack.view
        snackView.setBackgroundColor(Color.DKGRAY)
        // The message view is looked up by the Material library's own snackbar text id so its
        // colour can be changed.
        val textView = snackView.findViewById(com.google.android.material.R.id.snackbar_text) as TextView
        textView.setTextColor(Color.WHITE)
        snack.show()

    }
}
