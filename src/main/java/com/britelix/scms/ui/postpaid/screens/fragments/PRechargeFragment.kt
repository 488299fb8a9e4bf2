/*
 * Records a bill payment for the customer whose id is held in Constants.CUSTOMER_ID_DATA.
 * onCreateView builds three view models over one shared MainRepository and reads the token from
 * SessionManager. It then requests customer details and a meter reading, whose observers fill in
 * the name, due amount and last payment date. Edits to the paid amount or the discount recompute a
 * balance line. The save button checks connectivity, validates the form, asks for confirmation and
 * posts the payment; on success, a role-dependent screen opens and the host activity finishes. One
 * progress dialog is shared by every request: each request shows it and the observers dismiss it.
 */
package com.britelix.scms.ui.postpaid.screens.fragments

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.britelix.scms.R
import com.britelix.scms.databinding.FragBillPaymentBinding
import com.britelix.scms.factories.BillPaymentVMF
import com.britelix.scms.factories.CustomerDetailVMF
import com.britelix.scms.factories.GetMtrReadingVMF
import com.britelix.scms.repositories.MainRepository
import com.britelix.scms.responses.GetMtrRaedingResp
import com.britelix.scms.retrofit.RetrofitService
import com.britelix.scms.ui.postpaid.screens.PCustDetailsScreen
import com.britelix.scms.ui.postpaid.screens.PStatuChangeScreen
import com.britelix.scms.ui.prepaid.screens.BaseActivity
import com.britelix.scms.utils.Constants
import com.britelix.scms.utils.SessionManager
import com.britelix.scms.viewmodels.BillPaymentVM
import com.britelix.scms.viewmodels.CustomerDetailsVM
import com.britelix.scms.viewmodels.GetMtrReadingVM

class PRechargeFragment : Fragment() {

    /**
     * The single progress dialog, created lazily by showProgress and reused for every request in
     * this fragment.
     */
    private var dialog: Dialog? = null
    private val TAG = "RechargeFragment"
    lateinit var viewModel: CustomerDetailsVM
    lateinit var getMtrReadingVM: GetMtrReadingVM
    private var latituteVal = ""
    private var longituteVal = ""
    private var areaVal = ""
    /**
     * Session token, sent as "Bearer <token>" with each of the three requests.
     */
    private lateinit var token: String
    /**
     * Holds the latest meter-reading response, assigned only inside its observer in
     * observerListeners.
     */
    lateinit var getMtrRaedingResp: GetMtrRaedingResp
    lateinit var sessionManager: SessionManager
    lateinit var billPaymentVM: BillPaymentVM
    lateinit var binding: FragBillPaymentBinding
    lateinit var baseActivity: BaseActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host activity is not a BaseActivity; baseActivity is later used
        // as the Intent context in successAlert.
        baseActivity = context as BaseActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before anything below, since the requests, observers and watchers
        // all reach views through it.
        binding = FragBillPaymentBinding.inflate(layoutInflater)

        // One repository is built over the Retrofit instance and shared by all three view models.
        val retrofitService = RetrofitService.getInstance()
        val mainRepository = MainRepository(retrofitService)
        viewModel = ViewModelProvider(
            this, CustomerDetailVMF(requireContext(), mainRepository)
        ).get(CustomerDetailsVM::class.java).also { it.context = requireContext() }
        getMtrReadingVM = ViewModelProvider(
            this, GetMtrReadingVMF(requireContext(), mainRepository)
        ).get(GetMtrReadingVM::class.java).also { it.context = requireContext() }
        billPaymentVM = ViewModelProvider(
            this, BillPaymentVMF(requireContext(), mainRepository)
        ).get(BillPaymentVM::class.java).also { it.context = requireContext() }

        sessionManager = SessionManager(requireActivity())

        // The stored token is turned into text with toString() before use in the request headers.
        token = sessionManager.token.get("key_token").toString()

        latituteVal =
            sessionManager.latitude.get("key_latitude").toString()
        longituteVal =
            sessionManager.longitude.get("key_longitude").toString()
        areaVal =
            sessionManager.currentAddress
                .get("key_current_address").toString()
        // Despite its name, getCustomerDetails requests the meter reading, and getCustomerDetails2
        // requests the postpaid customer details; both show the same shared progress dialog.
        getCustomerDetails()
        getCustomerDetails2()
        // Observers are registered after both requests are started; each response handler
        // dismisses the shared dialog.
        observerListeners()

        // The watchers are attached on the main looper 200 ms later, after onCreateView has
        // already returned.
        Handler(Looper.getMainLooper()).postDelayed({
            setTextChangeListener()
        }, 200)

        // Order is online check, then validation, then a confirmation dialog; the payment request
        // is only sent when the user picks "Yes".
        binding.saveRechargeBtn.setOnClickListener {
            if (Constants.isOnline(requireContext())) {
                if (validation()) {
                    conformationAlert()
                }
            } else {
                Toast.makeText(
                    requireContext(),
                    requireActivity().resources.getString(R.string.no_internet),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }


        return binding.root
    }

    // Shows the remaining balance: due amount minus (paid amount + discount)
    private fun setTextChangeListener() {
        // Only afterTextChanged does work; the other two callbacks are required by TextWatcher and
        // left empty.
        binding.paidAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                if (s.toString().isNotEmpty()) {
                    // dueAmount, paidAmount and etDisc must hold whole numbers that fit in an Int
                    // when not blank, or toInt() throws. A blank due amount, before the meter
                    // reading arrives or after it fails, is treated as 0.
                    val first = binding.dueAmount.text.toString().ifEmpty { "0" }.toInt()
                    val second = if (binding.etDisc.text.toString().isNotEmpty()) {
                        binding.etDisc.text.toString().toInt()
                    } else {
                        0
                    }
                    // Example: due 500, paid 300, discount 50 gives rem 150 and the "Balance
                    // amount" text; paid 600 with discount 0 gives rem -100 and the credited text
                    // showing -100; rem 0 hides the line.
                    val rem = first - (s.toString().toInt() + second)
                    if (rem > 0) {
                        binding.balance.visibility = View.VISIBLE
                        binding.balance.text =
                            "Balance amount will be ${activity?.resources?.getString(R.string.rupees_symbol)} ${rem}"
                    } else if (rem < 0) {
                        binding.balance.visibility = View.VISIBLE
                        binding.balance.text =
                            "This Beneficiary's balance creadited will be ${activity?.resources?.getString(R.string.rupees_symbol)} ${rem}"
                    } else {
                        binding.balance.visibility = View.GONE
                    }
                } else {
                    // Only the text is cleared here, so the balance view keeps its current
                    // visibility, and the alert appears each time the paid field becomes empty.
                    binding.balance.text = ""
                    Constants.conformationAlert(
                        requireContext(),
                        "Please enter paid amount."
                    )
                }
            }

        })

        // Mirrors the paid-amount watcher with the roles of the two fields swapped, so editing
        // either field refreshes the same balance line.
        binding.etDisc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                if (s.toString().isNotEmpty()) {
                    // Same parsing rules as the paid-amount watcher: a blank due amount counts as
                    // 0, and non-blank text must parse as an Int.
                    val first = binding.dueAmount.text.toString().ifEmpty { "0" }.toInt()
                    val second = if (binding.paidAmount.text.toString().isNotEmpty()) {
                        binding.paidAmount.text.toString().toInt()
                    } else {
                        0
                    }
                    val rem = first - (second + s.toString().toInt())
                    if (rem > 0) {
                        binding.balance.visibility = View.VISIBLE
                        binding.balance.text =
                            "Balance amount will be ${activity?.resources?.getString(R.string.rupees_symbol)} ${rem}"
                    } else if (rem < 0) {
                        binding.balance.visibility = View.VISIBLE
                        binding.balance.text =
                            "This Beneficiary's balance creadited will be ${activity?.resources?.getString(R.string.rupees_symbol)} ${rem}"
                    } else {
                        binding.balance.visibility = View.GONE
                    }
                } else {
                    // Unlike the paid-amount watcher, clearing the discount shows no alert.
                    binding.balance.text = ""
                }
            }

        })
    }

    private fun getCustomerDetails2() {
        if (Constants.isOnline(requireContext())) {

            viewModel.getPostpaidCustomersDetails(
                "Bearer $token", Constants.CUSTOMER_ID_DATA
            )
            showProgress(requireActivity())
        } else {
            // A duration of 0 is Snackbar.LENGTH_LONG.
            val snack =
                Snackbar.make(binding.root, resources.getString(R.string.no_internet), 0)
                    .setAction("Action", null)
            snack.setActionTextColor(Color.WHITE)
            val snackView: View = snack.view
            snackView.setBackgroundColor(Color.DKGRAY)
            val textView =
                snackView.findViewById<View>(com.karumi.dexter.R.id.snackbar_text) as TextView
            textView.setTextColor(Color.WHITE)
            snack.show()
        }
    }

    /**
     * Blank fields are first filled with "0", so the later toInt() calls always have text; any
     * text that is not a whole number fitting an Int makes toInt() throw. Example: paid "" and
     * discount "" both become "0" and are rejected, while paid "100" and discount "" pass.
     */
    private fun validation(): Boolean {
        if (binding.paidAmount.text.toString() == "") {
            // setText here fires the watchers from setTextChangeListener once they are attached,
            // so the balance line refreshes as a side effect.
            binding.paidAmount.setText("0")
        }
        if (binding.dueAmount.text.toString() == "") {
            binding.dueAmount.setText("0")
        }
        if (binding.etDisc.text.toString() == "") {
            binding.etDisc.setText("0")
        }

        if (binding.paidAmount.text.toString() == "" && binding.etDisc.text.toString() == "") {
            Constants.conformationAlert(
                requireContext(),
                "Both paid amount and discount can't be empty."
            )
            return false

        } else if (binding.paidAmount.text.toString()
                .toInt() == 0 && binding.etDisc.text.toString().toInt() == 0
        ) {
            Constants.conformationAlert(
                requireContext(),
                "Both paid amount and discount can't be empty."
            )
            return false
        } else if (binding.paidAmount.text.toString()
                .toInt() == 0 && binding.etDisc.text.toString() == ""
        ) {
            Constants.conformationAlert(
                requireContext(),
                "Both paid amount and discount can't be empty."
            )
            return false
        } else if (binding.paidAmount.text.toString() == "" && binding.etDisc.text.toString()
                .toInt() == 0
        ) {
            Constants.conformationAlert(
                requireContext(),
                "Both paid amount and discount can't be empty."
            )
            return false
        }
        return true
    }

    private fun observerListeners() {

        // Observers are bound to the fragment's view lifecycle, so they are removed with the
        // fragment's view. Index 0 is read only when data holds a row.
        viewModel.todoList?.observe(viewLifecycleOwner, {
            // A response with success set but no rows only dismisses the progress dialog and
            // leaves the name unchanged.
            if (it.success && it.data.isNotEmpty()) {
                hideProgress()
                // Logs the whole response as JSON at error level.
                Log.e(TAG, "customer details : ${Gson().toJson(it)}")
                // The meter-reading observer also sets this name, so whichever response arrives
                // last decides what is shown.
                binding.customerName.text = it.data[0].beneficiaryName
            } else {
                hideProgress()
            }
        })

        getMtrReadingVM.todoList?.observe(viewLifecycleOwner, {
            hideProgress()
            // The second call is a no-op, because hideProgress only dismisses a dialog that is
            // still showing.
            hideProgress()
            getMtrRaedingResp = it

            if (getMtrRaedingResp.data.size > 0) {
                binding.customerName.text = getMtrRaedingResp.data[0].beneficiaryName
                // The due amount comes from the first row as text; both watchers read it back with
                // toInt() when computing the balance.
                binding.dueAmount.setText(getMtrRaedingResp.data[0].dueAmount.toString())
                binding.etLastDate.setText(getMtrRaedingResp.data[0].paymentLastDate)
            } else {
                // With no rows, the due amount becomes "0" and the balance text is cleared.
                binding.balance.text = ""
                binding.dueAmount.setText("0")
            }

            println("rechargeData::$getMtrRaedingResp")

        })
        getMtrReadingVM.errorMessage?.observe(viewLifecycleOwner, {
            // Any error message other than "200" dismisses the progress dialog; "200" leaves it
            // for the data observer.
            if (!it.equals("200")) {
                hideProgress()
            }
        })

        billPaymentVM.todoList?.observe(viewLifecycleOwner, {
            Log.e(TAG, "observerListeners billPayment : ${Gson().toJson(it)}")
            hideProgress()
            // On success the server message goes into successAlert, which navigates away; on
            // failure it is shown in a plain alert and the form stays open.
            if (it.success) {
                successAlert(requireContext(), it.message)
            } else {
                Constants.conformationAlert(
                    requireContext(),
                    it.message
                )
            }
        })
        billPaymentVM.errorMessage?.observe(viewLifecycleOwner, {
            if (!it.equals("200")) {
                hideProgress()
            }
        })
    }

    /**
     * The message shows the paid amount as typed. "Yes" sends all five form fields as raw text
     * with the customer id, and the bill-payment observers dismiss the progress dialog afterwards.
     */
    fun conformationAlert() {
        val builder =
            AlertDialog.Builder(requireContext())
        builder.setTitle(requireActivity().getString(R.string.app_name))
        builder.setMessage(requireActivity().getString(R.string.recharge_confirmation) + " " + binding.paidAmount.text + " ?")
        builder.setPositiveButton("Yes") { dialog, which ->
            showProgress(requireActivity())
            billPaymentVM.postBillPayment(
                "Bearer $token", Constants.CUSTOMER_ID_DATA,
                binding.paidAmount.text.toString(),
                binding.etDisc.text.toString(),
                binding.remarks.text.toString(),
                binding.etReceiptNo.text.toString()
            )
        }
        builder.setNegativeButton("No") { dialog, which ->
            dialog.dismiss()
        }
        builder.show()
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out. OK picks the next screen by
     * comparing the session role name with the o_m_executive string, passes the customer id under
     * Constants.CUSTOMER_ID, and finishes the host activity so Back does not return to this form.
     */
    fun successAlert(context: Context, message: String) {
        val builder =
            AlertDialog.Builder(context)
        builder.setTitle(context.getString(R.string.app_name))
        builder.setMessage(message)
        builder.setCancelable(false)
        builder.setPositiveButton(android.R.string.ok) { dialog, which ->
            dialog.dismiss()
            val intent: Intent
            if (sessionManager.roleType
                    .get("key_role_name").toString() == (getString(R.string.o_m_executive))
            ) {
                intent = Intent(baseActivity, PStatuChangeScreen::class.java)
                intent.putExtra(Constants.CUSTOMER_ID, Constants.CUSTOMER_ID_DATA)
                // Constants.CUSTOMER_ID_DATA is reassigned to its own string form before the next
                // screen starts.
                Constants.CUSTOMER_ID_DATA = Constants.CUSTOMER_ID_DATA.toString()
            } else {
                intent = Intent(baseActivity, PCustDetailsScreen::class.java)
                intent.putExtra(Constants.CUSTOMER_ID, Constants.CUSTOMER_ID_DATA)
                Constants.CUSTOMER_ID_DATA = Constants.CUSTOMER_ID_DATA.toString()
            }
            Log.e(TAG, "setAdapterClickListener: " + Constants.CUSTOMER_ID_DATA)
            startActivity(intent)
            requireActivity().finish()
        }
        builder.show()
    }

    /**
     * Requests the meter reading for Constants.CUSTOMER_ID_DATA; the getMtrReadingVM observers
     * fill the due amount and last payment date and dismiss the progress dialog.
     */
    private fun getCustomerDetails() {
        if (Constants.isOnline(requireContext())) {
            getMtrReadingVM.getMeterReading(
                "Bearer $token", Constants.CUSTOMER_ID_DATA
            )

            showProgress(requireActivity())

        } else {
            val snack =
                Snackbar.make(binding.root, resources.getString(R.string.no_internet), 0)
                    .setAction("Action", null)
            snack.setActionTextColor(Color.WHITE)
            val snackView: View = snack.view
            snackView.setBackgroundColor(Color.DKGRAY)
            val textView =
                snackView.findViewById<View>(com.karumi.dexter.R.id.snackbar_text) as TextView
            textView.setTextColor(Color.WHITE)
            snack.show()
        }
    }

    /**
     * The first call builds a title-less, transparent, non-cancelable dialog with
     * progress_bar_layout, using the given context; later calls reuse it and only re-show it when
     * hidden, so overlapping requests share one dialog.
     */
    private fun showProgress(activity: Context) {
        if (dialog == null) {
            dialog = Dialog(activity)
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog!!.setCanceledOnTouchOutside(false)
            dialog!!.setCancelable(false)
            dialog!!.setContentView(R.layout.progress_bar_layout)
            dialog!!.show()
        } else if (!dialog!!.isShowing) {
            dialog!!.show()
        }
    }

    private fun hideProgress() {
        // Must run only after showProgress has created the dialog, since dialog is dereferenced
        // with !!; a dialog that is not showing is left alone.
        if (dialog!!.isShowing) dialog!!.dismiss()
    }
}
