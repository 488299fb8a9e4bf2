package com.britelix.scms.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.britelix.scms.R
import com.britelix.scms.data.models.PermissionTable
import com.britelix.scms.data.viewmodel.PermissionDBVM
import com.britelix.scms.databinding.ActivityLoginBinding
import com.britelix.scms.factories.LoginVMFactory
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.RolePermissionsItem
import com.britelix.scms.retrofit.RetrofitService
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.MyApp
import com.britelix.scms.utils.SessionManager
import com.britelix.scms.viewmodels.LoginVM

class LoginScreen : AppCompatActivity() {
    lateinit var binding: ActivityLoginBinding
    lateinit var loginViewModel: LoginVM
    lateinit var sessionManager: SessionManager
    var TAG = LoginScreen::class.java.simpleName
    lateinit var myUUID: String
    /**
     * A new Dialog is made by each showProgress call, and hideProgress only reaches the latest
     * one.
     */
    lateinit var dialog: Dialog
    lateinit var mId: String

    /**
     * The viewModels delegate builds this view model lazily, so it is first created when a
     * successful login inserts permissions.
     */
    private val mPermissionDBVM: PermissionDBVM by viewModels()
    /**
     * Both lists are cleared and refilled on each successful login before the database insert, so
     * rows from an earlier emission are not carried over.
     */
    val permissionTableList = mutableListOf<PermissionTable>()
    val rolePermissionsList = mutableListOf<RolePermissionsItem>() /*from login*/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The provider can hand back an existing LoginVM after a configuration change, so the also
        // block resets its context to the current activity each time.
        loginViewModel = ViewModelProvider(
            this,
            LoginVMFactory(
                this,
                MainRepository(
                    RetrofitService.getInstance()
                )
            )
        ).get(
            LoginVM::class.java
        ).also { it.context = this }
        sessionManager = SessionManager(this)

        initViews()
        binding.toolbar.headerText.text = resources.getString(R.string.login)
        binding.toolbar.leftHeaderIcon.visibility = View.GONE
        binding.toolbar.rightHeaderIcon.visibility = View.GONE

        // Validation runs first, then the connectivity check, so an offline tap with filled fields
        // shows only the snackbar and sends no request.
        binding.loginSubmit.setOnClickListener {
            if (validation()) {
                if (Constants.isOnline(this@LoginScreen)) {
                    callLoginAPI()
                } else {
                    val snackbar = Snackbar.make(
                        it, resources.getString(
                            R.string.no_internet),
                        Snackbar.LENGTH_LONG).setAction("Action", null)
                    snackbar.setActionTextColor(Color.WHITE)
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(Color.DKGRAY)
                    // Looks up the snackbar's message view to make its text white against the dark
                    // grey background.
                    val textView = snackbarView.findViewById<TextView>(com.karumi.dexter.R.id.snackbar_text)
                    textView.setTextColor(Color.WHITE)
                    snackbar.show()
                }

            }
        }

        // Both branches hide the progress dialog before acting on the result.
        loginViewModel.todoList.observe(this, Observer {
            if (it.success) {
                hideProgress()
                Log.e(TAG, "onCreate: login successful")
                sessionManager.createLoginStatus(true)
                // Only the first element of data is read for the session values and permissions.
                sessionManager.setToken(it.data[0].token)
                sessionManager.setUserId(it.data[0].id.toString())
                sessionManager.setName(it.data[0].name!!)
                sessionManager.setRoleType(it.data[0].roleName)
                sessionManager.setEmail(binding.emailId.text.toString())
                if (!it.data[0].rolePermissions.isNullOrEmpty()) {
                    (application as MyApp).permissions = it.data[0].rolePermissions as MutableList<RolePermissionsItem>

                    // Collecting names into a set drops duplicates, so two permissions named the
                    // same give one session entry.
                    val stringsSet = mutableSetOf<String>()
                    for (perm in it.data[0].rolePermissions) {
                        stringsSet.add(perm.name)
                    }
                    sessionManager.setUserPermissions(stringsSet as HashSet<String>)

                    /*from login>>*/          permissionTableList.clear()
                    rolePermissionsList.clear()
                    rolePermissionsList.addAll(it.data[0].rolePermissions)
                    for (i in rolePermissionsList) {
                        // Each permission becomes a table row: null or empty strings turn into "",
                        // userId is left blank and isRead starts false.
                        val permissionTable =
                            PermissionTable(
                                id = i.id,
                                permissionId = i.permissionId,
                                roleId = i.roleId,
                                name = i.name.ifNullOrEmpty { "" },
                                guardName = i.guardName.ifNullOrEmpty { "" },
                                userId = "",
                                createdAt = i.createdAt.ifNullOrEmpty { "" },
                                updatedAt = i.updatedAt.ifNullOrEmpty { "" },
                                isRead = false
                            )
                        Log.e(TAG, "building : ${permissionTable.name}")
                        permissionTableList.add(permissionTable)
                    }
                    if (permissionTableList.size > 0) {
                        mPermissionDBVM.insertPermissions(permissionTableList)
                    } /*<<from login*/
                }
                Log.e(TAG, "onCreate: ")
                // finish() removes the login screen so that Back from the next screen does not
                // return here.
                val intent = Intent(this, PinSetUpScreen::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.putExtra(Constants.USER_ROLE_NAME, it.data[0].roleName)
                startActivity(intent)
                finish()
            } else if (!it.success) {
                hideProgress()
                Constants.showAlertForValidation(this, it.message)
            }
        })

        binding.version.setOnClickListener {
            // The label is picked by matching BASE_URL against MAIN_URL or TEST_URL, and any other
            // URL shows "P-DRAFT".
            val serverType = when (Constants.BASE_URL) {
                Constants.MAIN_URL -> "P-SCMS"
                Constants.TEST_URL -> "U-SCMS"
                else -> "P-DRAFT"
            }
            val deviceId =
                resources.getString(R.string.device_uuid) + " " + myUUID + "\n" + "\n" +
                        "BASE URL: " + serverType
            Constants.showAlertForValidation(this, deviceId)
        }

        binding.version.text = "Version : 2.4"
    }

    private fun initViews() {
        // Since Android 8 this ID is scoped to the app's signing key and the device user, and the
        // login request sends it as "uuid".
        mId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        println("Android UDID:: $mId")
        myUUID = mId
    }

    private fun callLoginAPI() {
        val map = hashMapOf<String, String>()
        map["email"] = binding.emailId.text.toString()
        map["password"] = binding.password.text.toString()
        map["uuid"] = mId
        loginViewModel.login(map)
        showProgress(this)
    }

    private fun validation(): Boolean {
        // Email is checked before password, so only one field error shows at a time, and
        // whitespace-only input counts as blank.
        if (binding.emailId.text.toString().isBlank()) {
            binding.emailId.error = resources.getString(R.string.required_field)
            return false
        } else if (binding.password.text.toString().isBlank()) {
            binding.password.error = resources.getString(R.string.required_field)
            return false
        }

        return true
    }

    fun showProgress(activity: Context) {
        dialog = Dialog(activity)
        // Without a title or background and with cancelling turned off, neither Back nor an
        // outside touch can close the dialog, and only hideProgress removes it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.progress_bar_layout)
        dialog.show()
    }

    /**
     * Does nothing when showProgress has not yet run in this activity, since dialog is lateinit.
     */
    fun hideProgress() {
        if (::dialog.isInitialized && dialog.isShowing) dialog.dismiss()
    }
}

/**
 * The string, or the default's value when it is null or empty (Gson can leave a non-null String
 * field null).
 */
private inline fun String?.ifNullOrEmpty(defaultValue: () -> String): String =
    if (isNullOrEmpty()) defaultValue() else this
