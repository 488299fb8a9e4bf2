/*
 * Gives the app one suspend function per remote operation by forwarding its arguments, unchanged
 * or with a fixed extra value, to the single RetrofitService it receives at construction. Nothing
 * here caches, validates, retries or catches, so whatever a service call returns or throws reaches
 * the caller as is. Every function uses an expression body, so its return type is inferred from
 * the matching RetrofitService method and changes whenever that method's signature does. All
 * functions except getLoginUser, updateAppVersion and checkAppUpdate pass a token string as the
 * first service argument, so callers must already hold one.
 */
package com.britelix.scms.repositories

import com.britelix.scms.responses.FeedbackSubmitReq
import com.britelix.scms.responses.FeedbackUpdateReq
import com.britelix.scms.retrofit.RetrofitService

/**
 * Holds no state besides the injected service, so one instance can be shared by any number of
 * callers and coroutines without extra ordering between calls.
 */
class MainRepository(private val retrofitService: RetrofitService) {

    /**
     * The parameter map goes to the service untouched, so the keys the login call needs are chosen
     * entirely by the caller; unlike most functions here, no token is sent.
     */
    suspend fun getLoginUser(params: HashMap<String, String>) = retrofitService.login(params)

    suspend fun getLoginUserPlants(
        token: String
    ) = retrofitService.getLoginUserPlants(token)

    suspend fun getLoginUserPostpaidPlants(
        token: String
    ) = retrofitService.getLoginUserPostpaidPlants(token)

    /**
     * All five arguments are plain strings passed by position, so swapping two at a call site
     * (month and year, for example) compiles without error and reaches the service in the wrong
     * slot.
     */
    suspend fun getCustomers(
        token: String,
        plantId: String,
        status: String,
        month: String,
        year: String,
    ) = retrofitService.getCustomers(token, plantId, status, month, year)

    suspend fun getPostpaidCustomers(
        token: String,
        plantId: String,
        status: String,
    ) = retrofitService.getPostpaidCustomers(token, plantId)

    suspend fun getCustomersDetails(
        token: String,
        customer_id: String,
    ) = retrofitService.getCustomersDetails(token, customer_id)

    suspend fun getPostpaidCustomersDetails(
        token: String,
        customer_id: String,
    ) = retrofitService.getPostpaidCustomersDetails(token, customer_id)

    suspend fun getCurrentPlan(
        token: String,
        existing_plan_id: String,
    ) = retrofitService.getCurrentPlan(token, existing_plan_id)

    suspend fun getRechargePlansList(
        token: String
    ) = retrofitService.getRechargePlansList(token)

    suspend fun getPostpaidPlansList(
        token: String
    ) = retrofitService.getPostpaidPlansList(token)

    /**
     * The hashmap is forwarded as received; the repository adds no keys, so the caller builds the
     * whole request body.
     */
    suspend fun saveRecharge(
        token: String, hashmap: HashMap<String, String>
    ) = retrofitService.saveRecharge(token, hashmap)

    suspend fun getTopupPlans(
        token: String,
    ) = retrofitService.getTopupPlans(token)

    /**
     * This overload and the next share a name; Kotlin picks by argument count, so a call with only
     * a token reaches the one-argument service method and a call with token, month and year
     * reaches the three-argument one.
     */
    suspend fun getPlantWiseSummary(
        token: String,
    ) = retrofitService.getPlantWiseSummary(token)

    suspend fun getPlantWiseSummary(
        token: String,
        month: String,
        year: String,
    ) = retrofitService.getPlantWiseSummary(token, month, year)

    suspend fun cashStatement(
        token: String,
        params: HashMap<String, String>
    ) = retrofitService.cashStatement(token, params)

    /**
     * Ten string arguments are forwarded in the same order they are declared; since every one is a
     * String, the compiler cannot catch a reordering either here or at a call site.
     */
    suspend fun saveCashDeposit(
        token: String,
        plantID: String,
        bank: String,
        depositAmt: String,
        depositDT: String,
        receipt: String,
        accNo: String,
        holderName: String,
        ifscCode: String,
        branch: String,
    ) = retrofitService.saveCashDeposit(
        token,
        plantID,
        bank,
        depositAmt,
        depositDT,
        receipt,
        accNo,
        holderName,
        ifscCode,
        branch
    )

    /**
     * Same parameter list and ordering rules as saveCashDeposit, but sent through the service's
     * postpaidSaveCashDeposit method instead.
     */
    suspend fun postpaidSaveCashDeposit(
        token: String,
        plantID: String,
        bank: String,
        depositAmt: String,
        depositDT: String,
        receipt: String,
        accNo: String,
        holderName: String,
        ifscCode: String,
        branch: String,
    ) = retrofitService.postpaidSaveCashDeposit(
        token,
        plantID,
        bank,
        depositAmt,
        depositDT,
        receipt,
        accNo,
        holderName,
        ifscCode,
        branch
    )

    suspend fun changeServiceStatus(
        token: String, params: HashMap<String, String>
    ) = retrofitService.changeServiceStatus(token, params)

    suspend fun profile(
        token: String,
    ) = retrofitService.profile(token)

    suspend fun plantWiseStatus(
        token: String,
        month: String,
        year: String,
    ) = retrofitService.plantWiseStatus(token,  month, year)

    suspend fun getAllCustomersNoStatus(
        token: String,
        plantId: String,
    ) = retrofitService.getAllCustomersNoStatus(token, plantId)

    suspend fun getRechargedCustomers(
        token: String,
        plantId: String,
        month: String,
        year: String,
        status: String,
    ) = retrofitService.getRechargedCustomers(token, plantId, month, year, status)

    /**
     * The sixth service argument is always the literal "download", so callers of getReport cannot
     * request any other value for it.
     */
    suspend fun getReport(
        token: String,
        plantId: String,
        month: String,
        year: String,
        status: String,
    ) = retrofitService.getReport(token, plantId, month, year,status, "download")

    suspend fun postMeterReading(
        token: String,
        beneficiaryId: String,
        planId: String,
        mtrReading: String,
        remarks: String,
    ) = retrofitService.postMeterReading(token, beneficiaryId, planId, mtrReading, remarks)

    suspend fun getMeterReading(
        token: String,
        beneficiaryId: String,
    ) = retrofitService.getMeterReading(token, beneficiaryId)

    /**
     * Callers supply only the token and beneficiary; the third service argument is fixed to the
     * literal "get_beneficiary_all_reading" on every call.
     */
    suspend fun getMeterReadingHistory(
        token: String,
        beneficiaryId: String,
    ) = retrofitService.getMeterReadingHistory(token, beneficiaryId, "get_beneficiary_all_reading")

    /**
     * Six strings forwarded by position; paidAmt, discount and receipt_no are not parsed or
     * checked here, so any string, including an empty one, is sent as is.
     */
    suspend fun postBillPayment(
        token: String,
        beneficiaryId: String,
        paidAmt: String,
        discount: String,
        remarks: String,
        receipt_no: String,
    ) = retrofitService.postBillPayment(token, beneficiaryId, paidAmt, discount,remarks,receipt_no)

    suspend fun getPPlantWiseSummary(
        token: String,
        month: String,
        year: String,
    ) = retrofitService.getPPlantWiseSummary(token, month, year)

    suspend fun postpaidCashStatement(
        token: String,
        params: HashMap<String, String>
    ) = retrofitService.postpaidCashStatement(token, params)

    suspend fun postpaidPlantWiseStatus(
        token: String,
        month: String,
        year: String,
    ) = retrofitService.postpaidPlantWiseStatus(token,  month, year)

    suspend fun getPostpaidRechargedCustomers(
        token: String,
        plantId: String,
        month: String,
        year: String,
        status: String,
    ) = retrofitService.getPostpaidRechargedCustomers(token, plantId, month, year, status)

    /**
     * Like getReport, the last service argument is hard-coded to "download".
     */
    suspend fun getPostpaidReport(
        token: String,
        plantId: String,
        month: String,
        year: String,
        status: String,
    ) = retrofitService.getPostpaidReport(token, plantId, month, year,status, "download")

    ////complaints////start///////////////////////////
    suspend fun getStates(token: String) = retrofitService.getStates(token)
    /**
     * Each location lookup from here through getVillage takes the value of the level above it as
     * its second argument, so callers walk states, then districts, blocks, GPs and villages in
     * that order.
     */
    suspend fun getDistrict(token: String, state: String) = retrofitService.getDistrict(token,state)
    suspend fun getBlock(token: String, district: String) = retrofitService.getBlock(token,district)
    suspend fun getGP(token: String, block: String) = retrofitService.getGP(token,block)
    suspend fun getVillage(token: String, gp: String) = retrofitService.getVillage(token,gp)
    suspend fun getBuildingTypes(token: String) = retrofitService.getBuildingTypes(token)
    /**
     * addNewSite, addNewMetering and addNewComplaint each send the caller's map unchanged, so the
     * map's contents decide what the service receives.
     */
    suspend fun addNewSite(token: String, params: HashMap<String, String>) = retrofitService.addNewSite(token, params)
    suspend fun addNewMetering(token: String, params: HashMap<String, String>) = retrofitService.addNewMetering(token, params)
    suspend fun addNewComplaint(token: String, params: HashMap<String, String>) = retrofitService.addNewComplaint(token, params)
    /**
     * The dummy string is passed straight through to the service in the second position.
     */
    suspend fun getAllSite(token: String, dummy: String) = retrofitService.getAllSite(token, dummy)
    suspend fun getAllReasons(token: String) = retrofitService.getAllReasons(token)
    suspend fun getAllComplaints(token: String, status: String) = retrofitService.getAllComplaints(token, status)
    suspend fun updateComplaint(token: String, complaintId: String, status: String, date: String, remarks: String) = retrofitService.updateComplaint(token, complaintId, status, date, remarks)
    /**
     * Unlike getReport, the download argument here and in getAllSiteReport comes from the caller
     * rather than being fixed.
     */
    suspend fun complaintReport(token: String, status: String, fromDt: String, toDt: String, download: String) = retrofitService.complaintReport(token, status, fromDt, toDt, download)
    suspend fun getSiteDetails(token: String, id: String) = retrofitService.getSiteDetails(token, id)
    suspend fun getAllSiteReport(token: String, download: String) = retrofitService.getAllSiteReport(token, download)
    ////complaints////end///////////////////////////

    suspend fun updateAppVersion(
        username: String,
        mobileAppVer: String,
    ) = retrofitService.updateAppVersion(username, mobileAppVer)

    /**
     * Takes no token, so it can be called before any login has produced one.
     */
    suspend fun checkAppUpdate(
        app: String,
        version: String,
    ) = retrofitService.checkAppUpdate(app, version)

    /**
     * Only the token is sent; no local state is cleared here, since the repository keeps none.
     */
    suspend fun logout(
        token: String,
    ) = retrofitService.logout(token)

    //Feedbacks///////////////////////////////////////
    suspend fun getFeedbackQuestions(token: String) = retrofitService.getFeedbackQuestions(token)
    suspend fun submitFeedback(token: String, body: FeedbackSubmitReq) = retrofitService.submitFeedback(token, body)
    /**
     * plantId is an Int here and in getSubmittedFeedback, while every other plant identifier in
     * this class is a String, so callers must convert between the two.
     */
    suspend fun getSubmittedDates(token: String, plantId: Int) = retrofitService.getSubmittedDates(token, plantId)
    /**
     * dateOn stays a String while plantId and answerBy are Ints; all four values are forwarded in
     * the order declared.
     */
    suspend fun getSubmittedFeedback(token: String, plantId: Int, dateOn: String, answerBy: Int) = retrofitService.getSubmittedFeedback(token,plantId,dateOn,answerBy)
    /**
     * The request object is passed whole, so its fields are built and checked entirely by the
     * caller.
     */
    suspend fun updateFeedback(token: String, body: FeedbackUpdateReq) = retrofitService.updateFeedback(token, body)

}
