/*
 * Declares the app's HTTP API as a Retrofit interface and holds the shared client that implements
 * it. Callers get the one instance through getInstance, which builds Retrofit from
 * Constants.BASE_URL, the lenient Gson converter and the timed OkHttp client, then lets Retrofit
 * generate the implementation. Every endpoint except getSubmittedFeedback and getSubmittedDates
 * returns a Response wrapper, so callers must check the status and a possibly null body themselves
 * instead of catching an exception. Most calls take the token per call as the Authorization
 * header; login, checkAppUpdate and updateAppVersion send none. getDistrict, getBlock, getGP and
 * getVillage each send one field named after the level above them: state, district, block and g_p.
 */
package com.britelix.scms.retrofit

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.britelix.scms.responses.AddNewComplaintResp
import com.britelix.scms.responses.AddNewMeteringResp
import com.britelix.scms.responses.AddNewSiteResp
import com.britelix.scms.responses.AppUpdateResponse
import com.britelix.scms.responses.BillPaymentResp
import com.britelix.scms.responses.CashCollectionSummaryResp
import com.britelix.scms.responses.CashDepositResponse
import com.britelix.scms.responses.ChangeServiceStatusResponse
import com.britelix.scms.responses.ComplaintListResp
import com.britelix.scms.responses.ComplaintReportResp
import com.britelix.scms.responses.CurrentPlanResponse
import com.britelix.scms.responses.CustomerDetailsResponse
import com.britelix.scms.responses.CustomerListResponse
import com.britelix.scms.responses.FeedbackQuestion
import com.britelix.scms.responses.FeedbackSubmitReq
import com.britelix.scms.responses.FeedbackUpdateReq
import com.britelix.scms.responses.GetAllReasonsResp
import com.britelix.scms.responses.GetAllSitesRespp
import com.britelix.scms.responses.GetBlocksResponse
import com.britelix.scms.responses.GetBuildingTypesResponse
import com.britelix.scms.responses.GetDisttsResponse
import com.britelix.scms.responses.GetGPsResponse
import com.britelix.scms.responses.GetMtrRaedingResp
import com.britelix.scms.responses.GetStatesResponse
import com.britelix.scms.responses.GetVillagesResponse
import com.britelix.scms.responses.LoginResp
import com.britelix.scms.responses.LogoutResponse
import com.britelix.scms.responses.PlantWiseRechageResponse
import com.britelix.scms.responses.PlantWiseSummaryResp
import com.britelix.scms.responses.PlantsListResponse
import com.britelix.scms.responses.PostMtrRaedingResp
import com.britelix.scms.responses.PostPlansResponse
import com.britelix.scms.responses.PostpaidCashCollectionSummResp
import com.britelix.scms.responses.ProfileResponse
import com.britelix.scms.responses.RechargePlansListResponse
import com.britelix.scms.responses.ReportResponse
import com.britelix.scms.responses.SaveRechargeResponse
import com.britelix.scms.responses.SiteDetailsResponse
import com.britelix.scms.responses.SubmittedDatesResponse
import com.britelix.scms.responses.SubmittedFeedbackResponse
import com.britelix.scms.responses.TopUpListResponse
import com.britelix.scms.responses.UpdateComplaintResp
import com.britelix.scms.responses.UpdateResponse
import com.britelix.scms.utils.Constants

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import kotlin.Unit

interface RetrofitService {

    // Validate and Login User
    @FormUrlEncoded
    @POST("login")
    suspend fun login(@FieldMap params: HashMap<String, String>): Response<LoginResp>

    //Profile
    @POST("profile")
    @Headers("Accept: application/json")
    suspend fun profile(
        @Header("Authorization") authHeader: String?
    ): Response<ProfileResponse>

    //Logout
    @POST("logout")
    @Headers("Accept: application/json")
    suspend fun logout(
        @Header("Authorization") authHeader: String?
    ): Response<LogoutResponse>

    // Get all reasons
    @GET("dterrors")
    @Headers("Accept: application/json")
    suspend fun getAllReasons(
        @Header("Authorization") token: String?
    ): Response<GetAllReasonsResp>

    //Get AppUpdate API
    @GET("check_update")
    @Headers("Accept: application/json")
    suspend fun checkAppUpdate(
        @Query("app") app: String?,
        @Query("version") version: String?
    ): Response<UpdateResponse>

    //Update App Version API
    @FormUrlEncoded
    @POST("update-app-ver")
    @Headers("Accept: application/json")
    suspend fun updateAppVersion(
        @Field("username") username: String?,
        @Field("mobile_app_ver") mobileAppVer: String?
    ): Response<AppUpdateResponse>

    // Get all plants api
    @POST("plants/byloginuser")
    @Headers("Content-Type: application/json")
    suspend fun getLoginUserPlants(
        @Header("Authorization") token: String?
    ): Response<PlantsListResponse>

    // Get all postpaid plants api
    @POST("postpaid-plants/byloginuser")
    @Headers("Content-Type: application/json")
    suspend fun getLoginUserPostpaidPlants(
        @Header("Authorization") token: String?
    ): Response<PlantsListResponse>

    //Get All Customers API
    @GET("beneficiaries?")
    suspend fun getAllCustomersNoStatus(
        @Header("Authorization") token: String,
        @Query("plant_id") plant_id: String
    ): Response<CustomerListResponse>

    //Get All Customers API
    @GET("beneficiaries?")
    suspend fun getCustomers(
        @Header("Authorization") token: String,
        @Query("plant_id") plant_id: String,
        @Query("status") status: String,
        @Query("month") month: String,
        @Query("year") year: String
    ): Response<CustomerListResponse>

    //Get Customer Details API
    @GET("beneficiaries/{id}")
    suspend fun getCustomersDetails(
        @Header("Authorization") token: String?,
        @Path("id") plant_id: String
    ): Response<CustomerDetailsResponse>

    // Change Customer Service Status
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("beneficiaries/changeservicestatus")
    suspend fun changeServiceStatus(
        @Header("Authorization") authHeader: String?,
        @FieldMap params: HashMap<String, String>
    ): Response<ChangeServiceStatusResponse>

    // Get all Plans List
    @GET("plans")
    @Headers("Content-Type: application/json")
    suspend fun getRechargePlansList(
        @Header("Authorization") token: String?
    ): Response<RechargePlansListResponse>

    // save recharge
    @FormUrlEncoded
    @POST("recharges")
    suspend fun saveRecharge(
        @Header("Authorization") token: String?,
        @FieldMap params: HashMap<String, String>
    ): Response<SaveRechargeResponse>

    // Get all customers data for given month, year and status
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("plants/recharge/summary/beneficiaries")
    suspend fun getRechargedCustomers(
        @Header("Authorization") token: String?,
        @Field("plant_id") plant_id: String?,
        @Field("month") month: String?,
        @Field("year") year: String?,
        @Field("type") type: String?
    ): Response<CustomerListResponse>

    // plant wise recharge status
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("plants/recharge/summary")
    suspend fun plantWiseStatus(
        @Header("Authorization") authHeader: String?,
        @Field("month") month: String?,
        @Field("year") year: String?
    ): Response<PlantWiseRechageResponse>

    // postpaid plant wise recharge status
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("postpaid/plants/recharge/summary")
    suspend fun postpaidPlantWiseStatus(
        @Header("Authorization") authHeader: String?,
        @Field("month") month: String?,
        @Field("year") year: String?
    ): Response<PlantWiseRechageResponse>

    // postpaid Get all customers data for given month, year and status
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("postpaid/plants/recharge/summary/beneficiaries")
    suspend fun getPostpaidRechargedCustomers(
        @Header("Authorization") token: String?,
        @Field("plant_id") plant_id: String?,
        @Field("month") month: String?,
        @Field("year") year: String?,
        @Field("type") type: String?
    ): Response<CustomerListResponse>

    // get current plan details
    @GET("plans/{id}")
    @Headers("Accept: application/json")
    suspend fun getCurrentPlan(
        @Header("Authorization") token: String?,
        @Path("id") id: String
    ): Response<CurrentPlanResponse>

    // plant wise cash collection summary
    @FormUrlEncoded
    @POST("plants/summery")
    suspend fun getPlantWiseSummary(
        @Header("Authorization") token: String?,
        @Field("month") month: String?,
        @Field("year") year: String?
    ): Response<PlantWiseSummaryResp>

    // postpaid plant wise cash collection summary
    @FormUrlEncoded
    @POST("postpaid/plants/summery")
    suspend fun getPPlantWiseSummary(
        @Header("Authorization") token: String?,
        @Field("month") month: String?,
        @Field("year") year: String?
    ): Response<PlantWiseSummaryResp>

    //    Get Plant Wise Collection Summary API
    @Headers("Content-Type: application/json")
    @POST("plants/summery")
    suspend fun getPlantWiseSummary(@Header("Authorization") token: String?): Response<PlantWiseSummaryResp>

    // Get plant wise Cash Statement
    @FormUrlEncoded
    @POST("plants/cashstatement")
    suspend fun cashStatement(
        @Header("Authorization") token: String?,
        @FieldMap params: HashMap<String, String>
    ): Response<CashCollectionSummaryResp>

    // Save Cash Deposit
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("cashdeposites")
    suspend fun saveCashDeposit(
        @Header("Authorization") token: String?,
        @Field("plant_id") plantID: String?,
        @Field("bank") bank: String?,
        @Field("deposite_amount") depositAmt: String?,
        @Field("deposite_date") depositDT: String?,
        @Field("cash_receipt") receipt: String?,
        @Field("account_number") accNo: String?,
        @Field("account_holder_name") holderName: String?,
        @Field("ifsc_code") ifscCode: String?,
        @Field("branch_name") branch: String?
    ): Response<CashDepositResponse>

    // Save post paid Cash Deposit
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("postpaid/cashdeposites")
    suspend fun postpaidSaveCashDeposit(
        @Header("Authorization") token: String?,
        @Field("plant_id") plantID: String?,
        @Field("bank") bank: String?,
        @Field("deposite_amount") depositAmt: String?,
        @Field("deposite_date") depositDT: String?,
        @Field("cash_receipt") receipt: String?,
        @Field("account_number") accNo: String?,
        @Field("account_holder_name") holderName: String?,
        @Field("ifsc_code") ifscCode: String?,
        @Field("branch_name") branch: String?
    ): Response<CashDepositResponse>

    // Get all postpaid Plans List
    @GET("postpaid/plans")
    @Headers("Content-Type: application/json")
    suspend fun getPostpaidPlansList(
        @Header("Authorization") token: String?
    ): Response<PostPlansResponse>

    // Get Meter Reading History
    @GET("postpaid/meter-readings?")
    @Headers("Accept: application/json")
    suspend fun getMeterReadingHistory(
        @Header("Authorization") token: String?,
        @Query("beneficiary_id") id: String?,
        @Query("get_beneficiary_all_reading") get_beneficiary_all_reading: String?
    ): Response<GetMtrRaedingResp>

    // Get Last Meter Reading
    @GET("postpaid/meter-readings?")
    @Headers("Accept: application/json")
    suspend fun getMeterReading(
        @Header("Authorization") token: String?,
        @Query("beneficiary_id") id: String
    ): Response<GetMtrRaedingResp>

    // Post Current Meter Reading Data
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("postpaid/meter-readings")
    suspend fun postMeterReading(
        @Header("Authorization") token: String?,
        @Field("beneficiary_id") beneficiaryId: String?,
        @Field("plan_id") planId: String?,
        @Field("current_meter_reading") meterReading: String?,
        @Field("remarks") remarks: String?
    ): Response<PostMtrRaedingResp>

    // Post Bill payment
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("postpaid/billpayment")
    suspend fun postBillPayment(
        @Header("Authorization") token: String?,
        @Field("beneficiary_id") beneficiaryId: String?,
        @Field("paid_amount") planId: String?,
        @Field("discount") discount: String?,
        @Field("remarks") remarks: String?,
        @Field("receipt_no") receipt_no: String?
    ): Response<BillPaymentResp>

    //Get All Postpaid Customers API
    @GET("postpaid/beneficiaries?")
    suspend fun getPostpaidCustomers(
        @Header("Authorization") token: String,
        @Query("plant_id") plant_id: String
    ): Response<CustomerListResponse>

    //Get Postpaid Customer Details API
    @GET("postpaid/beneficiaries/{id}")
    suspend fun getPostpaidCustomersDetails(
        @Header("Authorization") token: String?, @Path("id") plant_id: String?
    ): Response<CustomerDetailsResponse>

    // postpaid cash collection
    @FormUrlEncoded
    @POST("postpaid/plants/cashstatement")
    suspend fun postpaidCashStatement(
        @Header("Authorization") token: String?,
        @FieldMap params: HashMap<String, String>
    ): Response<PostpaidCashCollectionSummResp>

    /**
     * Creates a complaint from whatever form fields the caller puts in params; the keys are not
     * fixed here, so the caller must match the server's field names.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("complaints")
    suspend fun addNewComplaint(
        @Header("Authorization") token: String?,
        @FieldMap params: HashMap<String, String>
    ): Response<AddNewComplaintResp>

    /**
     * Lists complaints filtered by issue_status; a null status drops the query parameter, so the
     * request carries no issue_status at all.
     */
    @Headers("Accept: application/json")
    @GET("complaints")
    suspend fun getAllComplaints(
        @Header("Authorization") token: String?, @Query("issue_status") status: String?
    ): Response<ComplaintListResp>

    /**
     * Updates one complaint by complaint_id; the parameter named date is sent under the
     * services_resumed key.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("complaints-update")
    suspend fun updateComplaint(
        @Header("Authorization") token: String?,
        @Field("complaint_id") complaint_id: String?,
        @Field("issue_status") status: String?,
        @Field("services_resumed") date: String?,
        @Field("remarks") remarks: String?
    ): Response<UpdateComplaintResp>

    /**
     * Requests a complaint report for one issue_status between from_date and to_date; download
     * goes as one more form field, and any null argument is omitted from the form.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("complaints-report")
    suspend fun complaintReport(
        @Header("Authorization") token: String?,
        @Field("issue_status") status: String?,
        @Field("from_date") fromDate: String?,
        @Field("to_date") toDate: String?,
        @Field("download") download: String?
    ): Response<ComplaintReportResp>

    /**
     * Billing-cycle collection report for one plant and month/year; the parameter named type is
     * sent under the status key, and download is passed through as a form field.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("billingcycle-collections")
    suspend fun getReport(
        @Header("Authorization") token: String?,
        @Field("plant_id") plant_id: String?,
        @Field("month") month: String?,
        @Field("year") year: String?,
        @Field("status") type: String?,
        @Field("download") download: String?
    ): Response<ReportResponse>

    /**
     * Same fields and response type as getReport, but against the postpaid billing-cycle path.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("postpaid/billingcycle-collections")
    suspend fun getPostpaidReport(
        @Header("Authorization") token: String?,
        @Field("plant_id") plant_id: String?,
        @Field("month") month: String?,
        @Field("year") year: String?,
        @Field("status") type: String?,
        @Field("download") download: String?
    ): Response<ReportResponse>


    @Headers("Accept: application/json")
    @POST("locations/get-state")
    suspend fun getStates(@Header("Authorization") token: String?): Response<GetStatesResponse>

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("locations/get-district")
    suspend fun getDistrict(
        @Header("Authorization") token: String?,
        @Field("state") state: String?
    ): Response<GetDisttsResponse>

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("locations/get-block")
    suspend fun getBlock(
        @Header("Authorization") token: String?,
        @Field("district") district: String?
    ): Response<GetBlocksResponse>

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("locations/get-gp")
    suspend fun getGP(
        @Header("Authorization") token: String?,
        @Field("block") block: String?
    ): Response<GetGPsResponse>

    /**
     * The form key is g_p, while the Kotlin parameter is gp.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("locations/get-village")
    suspend fun getVillage(
        @Header("Authorization") token: String?,
        @Field("g_p") gp: String?
    ): Response<GetVillagesResponse>

    /**
     * Like getStates, a POST without a body that needs only the token.
     */
    @Headers("Accept: application/json")
    @POST("locations/get-buildingtype")
    suspend fun getBuildingTypes(@Header("Authorization") token: String?): Response<GetBuildingTypesResponse>

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("rtsites")
    suspend fun addNewSite(
        @Header("Authorization") token: String?, @FieldMap params: HashMap<String, String>
    ): Response<AddNewSiteResp>

    /**
     * GET on rtsites with only download set; the reply is parsed into ComplaintReportResp, the
     * same type complaintReport uses, so its JSON must fit that shape.
     */
    @Headers("Accept: application/json")
    @GET("rtsites")
    suspend fun getAllSiteReport(
        @Header("Authorization") token: String?, @Query("download") download: String?
    ): Response<ComplaintReportResp>

    /**
     * Same rtsites path as getAllSiteReport, but sends an id query and parses the reply as
     * SiteDetailsResponse; the two calls differ only in their query parameters.
     */
    @Headers("Accept: application/json")
    @GET("rtsites")
    suspend fun getSiteDetails(
        @Header("Authorization") token: String?, @Query("id") id: String?
    ): Response<SiteDetailsResponse>

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("rtsites/byloginuser")
    suspend fun getAllSite(
        @Header("Authorization") token: String?,
        @Field("dummy") dummy: String?,//Dummy field
    ): Response<GetAllSitesRespp>

    /**
     * Posts production metering for a site from caller-supplied form fields; the reply is parsed
     * as AddNewMeteringResp.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("rtsite-productions")
    suspend fun addNewMetering(
        @Header("Authorization") token: String?, @FieldMap params: HashMap<String, String>
    ): Response<AddNewMeteringResp>


    /**
     * The reply is a bare JSON array, so the body type is a List of FeedbackQuestion rather than a
     * wrapper object. Here the token is a non-null String, so the header is always sent.
     */
    @GET("feedback/questions")
    @Headers("Accept: application/json")
    suspend fun getFeedbackQuestions(
        @Header("Authorization") token: String
    ): Response<List<FeedbackQuestion>>

    /**
     * Both headers are fixed for this call, and the Content-Type matches the JSON that the Gson
     * converter writes from FeedbackSubmitReq.
     */
    @Headers(
        "Accept: application/json",
        "Content-Type: application/json"
    )
    /**
     * With Response<Any>, Gson parses whatever JSON comes back into generic maps, lists, strings,
     * numbers or booleans, so callers get only the status and untyped data.
     */
    @POST("feedback/submit")
    suspend fun submitFeedback(
        @Header("Authorization") token: String,
        @Body body: FeedbackSubmitReq
    ): Response<Any>


    /**
     * Returns the parsed body directly instead of a Response, so a non-2xx reply makes Retrofit
     * throw HttpException, which the caller must catch. plantId and answerBy are Ints and go into
     * the query as their decimal text.
     */
    @GET("feedback/submitted")
    suspend fun getSubmittedFeedback(
        @Header("Authorization") token: String,
        @Query("plant_id") plantId: Int,
        @Query("date_on") dateOn: String,
        @Query("answer_by") answerBy: Int
    ): SubmittedFeedbackResponse


    /**
     * Same contract without a wrapper as getSubmittedFeedback: errors surface as exceptions, and
     * the Int plant_id is sent as text.
     */
    @GET("feedback/submitted-dates")
    suspend fun getSubmittedDates(
        @Header("Authorization") token: String,
        @Query("plant_id") plantId: Int
    ): SubmittedDatesResponse

    @POST("feedback/updated-submit")
    suspend fun updateFeedback(
        @Header("Authorization") token: String,
        @Body body: FeedbackUpdateReq
    ): Response<Unit>

    /**
     * Lists top-up plans; only the Authorization header varies per call.
     */
    @GET("top-ups")
    @Headers("Content-Type: application/json")
    suspend fun getTopupPlans(
        @Header("Authorization") token: String?
    ): Response<TopUpListResponse>

    /**
     * Properties here are initialized in declaration order when the companion is first loaded, so
     * gson and okHttpClient are already set before any outside call to getInstance runs.
     */
    companion object {
        // Level applied by the interceptor getter; with NONE, HttpLoggingInterceptor logs nothing.
        private val HTTP_LOGGING_LEVEL: HttpLoggingInterceptor.Level = HttpLoggingInterceptor.Level.NONE
        // Cached service; it is public and mutable, so setting it back to null makes the next
        // getInstance build a new one.
        var retrofitService: RetrofitService? = null
        // Builds the service lazily on the first call and returns the cached one afterwards, so
        // callers share one Retrofit instance, one converter and one OkHttp connection pool.
        fun getInstance(): RetrofitService {
            if (retrofitService == null) {
                // Retrofit resolves each relative endpoint path, such as "login", against
                // BASE_URL, and it throws at build time unless that URL ends with a slash.
                val retrofit = Retrofit.Builder().baseUrl(Constants.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(okHttpClient)
                    .build()
                // create returns a dynamic proxy; each method's annotations are parsed the first
                // time that method is called, so an invalid annotation combination fails then, not
                // here.
                retrofitService = retrofit.create(RetrofitService::class.java)
            }
            // The !! cannot fail on this path when the field was null on entry, because the branch
            // above has just assigned it.
            return retrofitService!!
        }

        // Each timeout is 100 seconds: up to 100 s to connect, and up to 100 s without progress on
        // a single read or write. A stalled request can therefore hold its coroutine for well over
        // a minute before it fails with an IOException.
        val okHttpClient: OkHttpClient = OkHttpClient().newBuilder()
            .readTimeout(100, TimeUnit.SECONDS)
            .connectTimeout(100, TimeUnit.SECONDS)
            .writeTimeout(100, TimeUnit.SECONDS)
            .build()

        // setLenient lets the converter accept JSON that strict parsing would reject, such as
        // unquoted names or single-quoted strings.
        val gson: Gson = GsonBuilder()
            .setLenient()
            .create()

        // Returns Interceptor Logging
        val interceptor: Interceptor
            get() {
                // A new interceptor is built on every read of this property, so two reads return
                // two separate objects.
                val httpLoggingInterceptor = HttpLoggingInterceptor()
                // Applies the fixed level; at NONE, a client carrying this interceptor would pass
                // requests through without logging.
                httpLoggingInterceptor.level = HTTP_LOGGING_LEVEL
                return httpLoggingInterceptor
            }
    }
}
