/*
 * Declares the HTTP calls the app makes to its sales, attendance, store, survey and documentation
 * backend, as a Retrofit interface whose implementation Retrofit builds at runtime. Three result
 * styles are mixed: suspend calls returning Sandwich ApiResponse, which turns HTTP errors and
 * exceptions into a failure value instead of throwing; suspend calls returning Retrofit Response,
 * which hold HTTP errors but still throw on network failure; and plain Call objects, which do
 * nothing until executed or enqueued. Many Call-based methods carry the "token" and "imei" values
 * in each request, while most suspend methods take no such parameters.
 */
package id.co.mivivik.simsalestracker.helper

import com.skydoves.sandwich.ApiResponse

import id.co.mivivik.simsalestracker.database.entity.CategoryDocEntity
import id.co.mivivik.simsalestracker.database.entity.DocumentationCategoryEntity
import id.co.mivivik.simsalestracker.database.entity.LeaveKindEntity
import id.co.mivivik.simsalestracker.model.AttHistoryHomeModel
import id.co.mivivik.simsalestracker.model.AttHistoryTodayModel
import id.co.mivivik.simsalestracker.model.CategoryProductItem
import id.co.mivivik.simsalestracker.model.CheckAttendanceToday
import id.co.mivivik.simsalestracker.model.CheckClockIn
import id.co.mivivik.simsalestracker.model.CheckClockOut
import id.co.mivivik.simsalestracker.model.CheckSalesStatusResponse
import id.co.mivivik.simsalestracker.model.CustomerDetailModel
import id.co.mivivik.simsalestracker.model.DeviceIdModel
import id.co.mivivik.simsalestracker.model.GradingResponse
import id.co.mivivik.simsalestracker.model.HistoryAttendResponse
import id.co.mivivik.simsalestracker.model.LeaveKindModel
import id.co.mivivik.simsalestracker.model.LoginResponse
import id.co.mivivik.simsalestracker.model.ProductItem
import id.co.mivivik.simsalestracker.model.QuizResponse
import id.co.mivivik.simsalestracker.model.RemainingLeave
import id.co.mivivik.simsalestracker.model.SaleDashboardResponse
import id.co.mivivik.simsalestracker.model.SaleData
import id.co.mivivik.simsalestracker.model.SalesDetailResponse
import id.co.mivivik.simsalestracker.model.SalesPromoItem
import id.co.mivivik.simsalestracker.model.TargetDashboard
import id.co.mivivik.simsalestracker.model.TargetData
import id.co.mivivik.simsalestracker.model.TargetHistoryData
import id.co.mivivik.simsalestracker.model.TimeModel
import id.co.mivivik.simsalestracker.model.TokoResponse
import id.co.mivivik.simsalestracker.model.documentation.DocumentationItem
import id.co.mivivik.simsalestracker.model.incentive.IncentiveResponse
import id.co.mivivik.simsalestracker.model.singleton.Assignment
import id.co.mivivik.simsalestracker.model.singleton.Attendance
import id.co.mivivik.simsalestracker.model.singleton.Category
import id.co.mivivik.simsalestracker.model.singleton.City
import id.co.mivivik.simsalestracker.model.singleton.CompetitorTransaction
import id.co.mivivik.simsalestracker.model.singleton.Customer
import id.co.mivivik.simsalestracker.model.singleton.CustomerProfile
import id.co.mivivik.simsalestracker.model.singleton.District
import id.co.mivivik.simsalestracker.model.singleton.Documentation
import id.co.mivivik.simsalestracker.model.singleton.DocumentationImage
import id.co.mivivik.simsalestracker.model.singleton.DocumentationTransaction
import id.co.mivivik.simsalestracker.model.singleton.InventoryLocation
import id.co.mivivik.simsalestracker.model.singleton.InventoryTransaction
import id.co.mivivik.simsalestracker.model.singleton.Job
import id.co.mivivik.simsalestracker.model.singleton.OrderCustomer
import id.co.mivivik.simsalestracker.model.singleton.OrderCustomerStore
import id.co.mivivik.simsalestracker.model.singleton.OrderTransaction
import id.co.mivivik.simsalestracker.model.singleton.Product
import id.co.mivivik.simsalestracker.model.singleton.Province
import id.co.mivivik.simsalestracker.model.singleton.Store
import id.co.mivivik.simsalestracker.model.singleton.Survey
import id.co.mivivik.simsalestracker.model.singleton.Time
import id.co.mivivik.simsalestracker.model.singleton.User
import id.co.mivivik.simsalestracker.model.survey.AddSurveyResponse
import id.co.mivivik.simsalestracker.model.survey.AnswerQuestionResponse
import id.co.mivivik.simsalestracker.model.survey.SurveyAnswerData
import id.co.mivivik.simsalestracker.model.survey.SurveyAssignmentData
import id.co.mivivik.simsalestracker.model.survey.SurveyQuestionData
import id.co.mivivik.simsalestracker.net.BaseListApiResponse
import id.co.mivivik.simsalestracker.net.ErrorResponse
import id.co.mivivik.simsalestracker.net.MenuPermissionResponse
import id.co.mivivik.simsalestracker.screen.attendance.overtime.CheckOvertimeResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

/**
 * Every method has exactly one HTTP-method annotation, and its path has no leading slash, so
 * Retrofit resolves it against the base URL set where the interface is built. Retrofit rejects a
 * base URL that does not end in a slash. Overloads and duplicate paths below are separate Retrofit
 * methods, each parsed on its own.
 */
interface APIService {

    /**
     * POST with no parameters, so Retrofit sends an empty request body. The device id comes back
     * inside ApiResponse and is not thrown as an exception.
     */
    @POST("new-device")
    suspend fun newDevice(): ApiResponse<DeviceIdModel>

    /**
     * Form-encoded login. The Boolean default is filled in at the Kotlin call site and Retrofit
     * writes it as the text "false" or "true", so the "new-device" field is sent on every call,
     * even when the caller leaves it out.
     */
    @FormUrlEncoded
    @POST("authenticate")
    suspend fun newLogin(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("code") code: String,
        @Field("new-device") newDevice : Boolean = false
    ): ApiResponse<LoginResponse>

    /**
     * Takes no arguments, so the request carries nothing the caller chooses.
     */
    @GET("menu-permission")
    suspend fun getMenuPermission(): ApiResponse<MenuPermissionResponse>

    /**
     * Returns a raw Response, so a non-2xx status does not throw. Callers check isSuccessful and
     * read body(), which is null on error. Paging starts at page 1 by default.
     */
    @GET("incentive")
    suspend fun getIncentive(
        @Query("month") month: Int,
        @Query("year") year: Int,
        @Query("page") page : Int = 1
    ): Response<IncentiveResponse>

    @GET("incentive/{id}/download")
    @Streaming
    suspend fun downloadIncentive(
        @Path("id") id: Int,
    ): Response<ResponseBody>

    /**
     * Returns the current user wrapped in ApiResponse. No token or imei is passed here.
     */
    @GET("me")
    suspend fun getMe(): ApiResponse<User>

    /**
     * Month and year go in the query string, for example month=3 and year=2024 gives
     * target?month=3&year=2024.
     */
    @GET("target")
    suspend fun getTarget(
        @Query("month") month: Int,
        @Query("year") year: Int
    ): Response<TargetData>

    /**
     * Takes no parameters, unlike getTarget, which picks a month and year.
     */
    @GET("target/dashboard")
    suspend fun getTargetDashboard(): ApiResponse<TargetDashboard>

    /**
     * Same "sale" path as getSalesWithStoreId, but without a store filter, so only the page number
     * is sent.
     */
    @GET("sale")
    suspend fun getSales(
        @Query("page") page: Int = 1
    ): Response<BaseListApiResponse<SaleData>>

    /**
     * Kotlin defaults fill the arguments at the call site, so store_id is always in the URL.
     * Retrofit omits a query only when its value is null, and this type does not allow null.
     */
    @GET("sale")
    suspend fun getSalesWithStoreId(
        @Query("store_id") storeId: String = "",
        @Query("page") page: Int = 1
    ): Response<BaseListApiResponse<SaleData>>

    /**
     * The id fills the path, while token and imei travel as query parameters. Call<Void> means any
     * response body is thrown away, so the caller can judge the result only by the status code.
     */
    @DELETE("competitor-transaction-detail/{id}")
    fun deleteCompetitorTransactionDetail(
        @Path("id") id: Int,
        @Query("token") token: String,
        @Query("imei") imei: String,
    ): Call<Void>

    /**
     * The HTTP verb stays POST. "DELETE" goes only as the "_method" form field next to invoice_id,
     * which lets this call share the "sale" path with saveSales and editSales. The Keep-Alive
     * header is a fixed header added to each request.
     */
    @FormUrlEncoded
    @Headers("Connection: Keep-Alive")
    @POST("sale")
    suspend fun deleteSales(
        @Field("invoice_id") invoiceId: Int,
        @Field("_method") method: String = "DELETE"
    ): Response<ErrorResponse>

    /**
     * Loads one sale by id from the path. As with the other Response-returning calls, error
     * statuses come back in the Response and are not thrown.
     */
    @GET("sale/detail/{id}")
    suspend fun getSalesDetail(
        @Path("id") id: Int,
    ): Response<SalesDetailResponse>

    /**
     * The detail* calls that follow all work the same way: the id is put into the path and token
     * and imei go as query parameters. Each returns a Call that the caller must execute or
     * enqueue.
     */
    @GET("competitor-transaction/{id}")
    fun detailCompetitorTransaction(
        @Path("id") id: Int,
        @Query("token") token: String,
        @Query("imei") imei: String
    ): Call<CompetitorTransaction>

    /**
     * Path "documentations" is plural, unlike the suspend documentation calls further down, which
     * use "documentation".
     */
    @GET("documentations/{id}")
    fun detailDocumentation(
        @Path("id") id: Int,
        @Query("token") token: String,
        @Query("imei") imei: String
    ): Call<Documentation>

    /**
     * Same shape as the other detail calls, returning one DocumentationTransaction.
     */
    @GET("documentation-transaction/{id}")
    fun detailDocumentationTransaction(
        @Path("id") id: Int,
        @Query("token") token: String,
        @Query("imei") imei: String
    ): Call<DocumentationTransaction>

    /**
     * Same shape as the other detail calls, returning one InventoryTransaction.
     */
    @GET("inventory-transaction/{id}")
    fun detailInventoryTransaction(
        @Path("id") id: Int,
        @Query("token") token: String,
        @Query("imei") imei: String
    ): Call<InventoryTransaction>

    /**
     * Same shape as the other detail calls, under the "order-customers" path.
     */
    @GET("order-customers/{id}")
    fun detailOrderCustomer(
        @Path("id") id: Int,
        @Query("token") token: String,
        @Query("imei") imei: String
    ): Call<OrderCustomer>

    /**
     * Same shape as the other detail calls, under the "order-customer-stores" path.
     */
    @GET("order-customer-stores/{id}")
    fun detailOrderCustomerStore(
        @Path("id") id: Int,
        @Query("token") token: String,
        @Query("imei") imei: String
    ): Call<OrderCustomerStore>

    /**
     * Same shape as the other detail calls, returning one OrderTransaction.
     */
    @GET("order-transaction/{id}")
    fun detailOrderTransaction(
        @Path("id") id: Int,
        @Query("token") token: String,
        @Query("imei") imei: String
    ): Call<OrderTransaction>

    /**
     * Same shape as the other detail calls, returning one Store.
     */
    @GET("stores/{id}")
    fun detailStore(
        @Path("id") id: Int,
        @Query("token") token: String,
        @Query("imei") imei: String
    ): Call<Store>

    /**
     * Same shape as the other detail calls, returning one Survey.
     */
    @GET("surveys/{id}")
    fun detailSurvey(
        @Path("id") id: Int,
        @Query("token") token: String,
        @Query("imei") imei: String
    ): Call<Survey>

    /**
     * Reads from "survey-stores" but parses into the same Survey type as detailSurvey, so both
     * responses must match that model.
     */
    @GET("survey-stores/{id}")
    fun detailSurveyStore(
        @Path("id") id: Int,
        @Query("token") token: String,
        @Query("imei") imei: String
    ): Call<Survey>

    /**
     * Posts a caller-built body to the same "sale" path as saveSales. The request differs only in
     * its body, so the caller's RequestBody, including its content type, decides what the server
     * receives.
     */
    @Headers("Connection: Keep-Alive")
    @POST("sale")
    suspend fun editSales(
        @Body body: RequestBody
    ): Response<ErrorResponse>

    /**
     * The Double coordinates are written with their toString form, for example -6.2 gives
     * latitude=-6.2. isNearby is a String, so the caller picks its exact text.
     */
    @GET("assignments")
    fun getAssignments(
        @Query("token") token: String,
        @Query("imei") imei: String,
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("filter") filter: String,
        @Query("is_nearby") isNearby: String
    ): Call<List<Assignment>>

    /**
     * Sends the four values as form fields in a POST. Unit means the success body is not parsed
     * into a model.
     */
    @FormUrlEncoded
    @POST("assignments")
    suspend fun postAssignment(
        @Field("token") token: String,
        @Field("imei") imei: String,
        @Field("store_id") storeId: Int,
        @Field("status") status: Int
    ): ApiResponse<Unit>

    /**
     * Sends the same four values as postAssignment, but as query parameters on a GET to the same
     * "assignments" path, so nothing is in a body.
     */
    @GET("assignments")
    suspend fun postAssignmentNew(
        @Query("token") token: String,
        @Query("imei") imei: String,
        @Query("store_id") storeId: Int,
        @Query("status") status: Int
    ): ApiResponse<Unit>

    /**
     * Returns an Attendance for the overtime status, with token and imei in the query.
     */
    @GET("attendances/overtime-status")
    fun getAttendanceOvertimeStatus(
        @Query("token") token: String,
        @Query("imei") imei: String
    ): Call<Attendance>

    /**
     * Like the overtime status call, plus an Int location_type in the query.
     */
    @GET("attendances/status")
    fun getAttendanceStatus(
        @Query("token") token: String,
        @Query("imei") imei: String,
        @Query("location_type") locationType: Int
    ): Call<Attendance>

    /**
     * The four "attendance/check" calls take no parameters and each wrap their own response model
     * in ApiResponse.
     */
    @GET("attendance/check/today")
    suspend fun checkAttendanceToday(): ApiResponse<CheckAttendanceToday>

    /**
     * Checks clock-in through the "attendance/check" group, with no parameters.
     */
    @GET("attendance/check/clock-in")
    suspend fun checkClockIn(): ApiResponse<CheckClockIn>

    /**
     * Checks clock-out through the "attendance/check" group, with no parameters.
     */
    @GET("attendance/check/clock-out")
    suspend fun checkClockOut(): ApiResponse<CheckClockOut>

    /**
     * Its response type comes from the attendance overtime screen package, not the model package.
     */
    @GET("attendance/check/overtime")
    suspend fun checkOverTime(): ApiResponse<CheckOvertimeResponse>

    /**
     * Lists a month of attendance records. Month and year are plain Ints written into the query.
     */
    @GET("attendances")
    fun getAttendances(
        @Query("token") token: String,
        @Query("imei") imei: String,
        @Query("month") month: Int,
        @Query("year") year: Int
    ): Call<List<Attendance>>

    /**
     * Path "store/categories" is singular, unlike getStoreCategories, which reads
     * "stores/categories". The result is wrapped both in the paged list type and in ApiResponse.
     */
    @GET("store/categories")
    suspend fun getCategoriesStore(): ApiResponse<BaseListApiResponse<Category>>

    /**
     * The top level of product categories. getCategoryProductLv2 hits the same path with a
     * parent-id added.
     */
    @GET("sale/category-product")
    suspend fun getCategoryProduct(): Response<List<CategoryProductItem>>

    /**
     * Adds parent-id to the category-product request, so it returns the children of one category
     * instead of the top level.
     */
    @GET("sale/category-product")
    suspend fun getCategoryProductLv2(
        @Query("parent-id") parentId: Int
    ): Response<List<CategoryProductItem>>

    /**
     * The parameter is called parentId in Kotlin but goes out as the "category-id" query.
     */
    @GET("sale/product")
    suspend fun getProductSale(
        @Query("category-id") parentId: Int
    ): Response<List<ProductItem>>

    /**
     * Returns a plain List in a Response, with no paging wrapper.
     */
    @GET("sale/get-promo")
    suspend fun getSalesPromo(): Response<List<SalesPromoItem>>

    /**
     * Wraps the sale status in ApiResponse.
     */
    @GET("sale/status")
    suspend fun getCheckSaleStatus(): ApiResponse<CheckSalesStatusResponse>

    /**
     * One of three "service" lookups, along with provinces and districts, that take no token or
     * imei. Each narrows by one parent id in the query.
     */
    @GET("service/cities")
    fun getCities(
        @Query("province-id") provinceId: Int
    ): Call<List<City>>

    /**
     * These older Call-based lists page with an offset value instead of a page number, and filter
     * by assignment_id.
     */
    @GET("competitor-transaction")
    fun getCompetitorTransactions(
        @Query("token") token: String,
        @Query("imei") imei: String,
        @Query("offset") offset: Int,
        @Query("assignment_id") assignmentId: Int
    ): Call<List<CompetitorTransaction>>

    /**
     * Customer and customer-store detail parse into the same CustomerDetailModel, so both
     * endpoints must return a shape that fits it.
     */
    @GET("customer/{id}")
    suspend fun getCustomerDetail(
        @Path("id") id: Int
    ): Response<CustomerDetailModel>

    /**
     * Returns the same CustomerDetailModel as getCustomerDetail, read from "customer-store".
     */
    @GET("customer-store/{id}")
    suspend fun getCustomerStoreDetail(
        @Path("id") id: Int
    ): Response<CustomerDetailModel>

    /**
     * Returns the customer profiles as a List in a Call.
     */
    @GET("customer-profiles")
    fun getCustomerProfiles(
        @Query("token") token: String,
        @Query("imei") imei: String
    ): Call<List<CustomerProfile>>

    /**
     * Pages by offset and narrows by a free-text filter string.
     */
    @GET("customers")
    fun getCustomers(
        @Query("token") token: String,
        @Query("imei") imei: String,
        @Query("offset") offset: Int,
        @Query("filter") filter: String
    ): Call<List<Customer>>

    /**
     * Filtered by the "city-id" query, with no token or imei.
     */
    @GET("service/districts")
    fun getDistricts(
        @Query("city-id") cityId: Int
    ): Call<List<District>>

    /**
     * Same path and parameters as getDocCategories. This version returns a Call, while
     * getDocCategories suspends and returns ApiResponse.
     */
    @GET("documentation-categories")
    fun getDocumentationCategories(
        @Query("token") token: String,
        @Query("imei") imei: String
    ): Call<List<CategoryDocEntity>>

    /**
     * The suspend ApiResponse counterpart of getDocumentationCategories.
     */
    @GET("documentation-categories")
    suspend fun getDocCategories(
        @Query("token") token: String,
        @Query("imei") imei: String
    ): ApiResponse<List<CategoryDocEntity>>

    /**
     * Reads "documentation/category", not "documentation-categories", and parses into a different
     * entity type than the two calls above.
     */
    @GET("documentation/category")
    suspend fun getDocumentationCategory(): ApiResponse<List<DocumentationCategoryEntity>>

    /**
     * Here the id goes as a query parameter, not in the path as in the detail* calls.
     */
    @GET("documentation")
    suspend fun getDocumentationDetail(
        @Query("id") id: Int
    ): Response<DocumentationItem>

    /**
     * Pages by offset and filters by assignment_id.
     */
    @GET("documentation-transaction")
    fun getDocumentationTransactions(
        @Query("token") token: String,
        @Query("imei") imei: String,
        @Query("offset") offset: Int,
        @Query("assignment_id") assignmentId: Int
    ): Call<List<DocumentationTransaction>>

    /**
     * Pages by offset with no other filter.
     */
    @GET("documentations")
    fun getDocumentations(
        @Query("token") token: String,
        @Query("imei") imei: String,
        @Query("offset") offset: Int
    ): Call<List<Documentation>>

    /**
     * Same "documentation" path as getDocumentationDetail, but sends page instead of id and parses
     * a paged list.
     */
    @GET("documentation")
    suspend fun getHomeDocumentations(
        @Query("page") page: Int = 1
    ): Response<BaseListApiResponse<DocumentationItem>>

    /**
     * Returns the inventory locations as a List in a Call.
     */
    @GET("inventory-locations")
    fun getInventoryLocations(
        @Query("token") token: String,
        @Query("imei") imei: String
    ): Call<List<InventoryLocation>>

    /**
     * Pages by offset and filters by assignment_id.
     */
    @GET("inventory-transaction")
    fun getInventoryTransactions(
        @Query("token") token: String,
        @Query("imei") imei: String,
        @Query("offset") offset: Int,
        @Query("assignment_id") assignmentId: Int
    ): Call<List<InventoryTransaction>>

    /**
     * Returns a single Job, with token and imei in the query.
     */
    @GET("job")
    fun getJob(
        @Query("token") token: String,
        @Query("imei") imei: String
    ): Call<Job>

    /**
     * Same path as getKindNew, but parsed into a different element type, so the JSON must fit both
     * LeaveKindEntity and LeaveKindModel.
     */
    @GET("attendance/leave/get-kind")
    suspend fun getKind(): Response<List<LeaveKindEntity>>

    /**
     * Same leave-kind path as getKind, wrapped in ApiResponse.
     */
    @GET("attendance/leave/get-kind")
    suspend fun getKindNew(): ApiResponse<List<LeaveKindModel>>

    /**
     * Filters by customer_store_id and pages by offset.
     */
    @GET("order-customer-stores")
    fun getOrderCustomerStores(
        @Query("token") token: String,
        @Query("imei") imei: String,
        @Query("offset") offset: Int,
        @Query("customer_store_id") customerStoreId: Int
    ): Call<List<OrderCustomerStore>>

    /**
     * Filters by customer_id and pages by offset.
     */
    @GET("order-customers")
    fun getOrderCustomers(
        @Query("token") token: String,
        @Query("imei") imei: String,
        @Query("offset") offset: Int,
        @Query("customer_id") customerId: Int
    ): Call<List<OrderCustomer>>

    /**
     * Filters by assignment_id and pages by offset.
     */
    @GET("order-transaction")
    fun getOrderTransactions(
        @Query("token") token: String,
        @Query("imei") imei: String,
        @Query("offset") offset: Int,
        @Query("assignment_id") assignmentId: Int
    ): Call<List<OrderTransaction>>

    /**
     * Same month and year query as getAttendances, under "attendances/overtime", and also returns
     * Attendance items.
     */
    @GET("attendances/overtime")
    fun getOvertimes(
        @Query("token") token: String,
        @Query("imei") imei: String,
        @Query("month") month: Int,
        @Query("year") year: Int
    ): Call<List<Attendance>>

    /**
     * Same request as getProductsNew, but returned as a Call, so the caller picks blocking or
     * callback execution.
     */
    @GET("products")
    fun getProducts(
        @Query("token") token: String,
        @Query("imei") imei: String
    ): Call<List<Product>>

    /**
     * The suspend ApiResponse counterpart of getProducts.
     */
    @GET("products")
    suspend fun getProductsNew(
        @Query("token") token: String,
        @Query("imei") imei: String
    ): ApiResponse<List<Product>>

    /**
     * Unlike getMe, passes token and imei explicitly.
     */
    @GET("user/profile")
    suspend fun getProfileNew(
        @Query("token") token: String,
        @Query("imei") imei: String
    ): ApiResponse<User>

    /**
     * Takes no parameters and returns a Response.
     */
    @GET("sale/dashboard")
    suspend fun getSaleDashboard(): Response<SaleDashboardResponse>

    /**
     * The top of the province, city and district lookups. Takes no parameters.
     */
    @GET("service/provinces")
    fun getProvinces(): Call<List<Province>>

    /**
     * The Kotlin parameter is named page, but it goes out as the "number" query next to
     * survey-answer-id.
     */
    @GET("question-answer")
    suspend fun getQuestionAnswer(
        @Query("survey-answer-id") id: Int,
        @Query("number") page: Int
    ): ApiResponse<AnswerQuestionResponse>

    /**
     * Same query names as getQuestionAnswer, but returns a Response instead of ApiResponse, so
     * HTTP errors are handled differently by the caller.
     */
    @GET("question-store-answer")
    suspend fun getQuestionStoreAnswer(
        @Query("survey-answer-id") id: Int,
        @Query("number") page: Int
    ): Response<AnswerQuestionResponse>

    /**
     * Sends the id as a form field in a POST, not in the path or query.
     */
    @FormUrlEncoded
    @POST("getQuiz")
    suspend fun getQuiz(
        @Field("id") id: String
    ): ApiResponse<QuizResponse>

    /**
     * The id is a String here, sent as the "leave-kind-id" query.
     */
    @GET("attendance/leave/remaining")
    suspend fun getRemainingLeave(
        @Query("leave-kind-id") id: String
    ): ApiResponse<RemainingLeave>

    /**
     * Posts the id as a form field, like getQuiz.
     */
    @FormUrlEncoded
    @POST("getToko")
    suspend fun getToko(
        @Field("id") id: String
    ): ApiResponse<TokoResponse>

    /**
     * The whole request, content type included, comes from the caller's RequestBody.
     */
    @POST("getGrade")
    suspend fun getGrading(
        @Body body: RequestBody
    ): ApiResponse<GradingResponse>

    /**
     * Plural "stores/categories" path with token and imei, as distinct from getCategoriesStore.
     */
    @GET("stores/categories")
    fun getStoreCategories(
        @Query("token") token: String,
        @Query("imei") imei: String
    ): Call<List<Category>>

    /**
     * Returns customer profiles from the "customer-profile-stores" path.
     */
    @GET("customer-profile-stores")
    fun getStoreCustomerProfiles(
        @Query("token") token: String,
        @Query("imei") imei: String
    ): Call<List<CustomerProfile>>

    /**
     * Parameter order is store, offset, then filter. Positional callers must keep that order,
     * because storeId and offset are both Int and a swap would still compile.
     */
    @GET("customer-stores")
    fun getStoreCustomers(
        @Query("token") token: String,
        @Query("imei") imei: String,
        @Query("store_id") storeId: Int,
        @Query("offset") offset: Int,
        @Query("filter") filter: String
    ): Call<List<Customer>>

    /**
     * Offset paging like the Call-based lists, but as a suspend call with ApiResponse.
     */
    @GET("stores")
    suspend fun getStores(
        @Query("token") token: String,
        @Query("imei") imei: String,
        @Query("offset") offset: Int,
        @Query("filter") filter: String
    ): ApiResponse<List<Store>>

    /**
     * Uses the singular "store" path and a caller-built body. The older multipart submitStore
     * posts to "stores".
     */
    @Headers("Connection: Keep-Alive")
    @POST("store")
    suspend fun addStore(
        @Body body: RequestBody
    ): ApiResponse<ErrorResponse>

    /**
     * Pages by page number, starting at 1, for one survey assignment.
     */
    @GET("survey-answer")
    suspend fun getSurveyAnswers(
        @Query("survey-assignment-id") id: Int,
        @Query("page") page: Int = 1
    ): Response<BaseListApiResponse<SurveyAnswerData>>

    /**
     * Paged list of survey assignments.
     */
    @GET("survey")
    suspend fun getSurveyAssignment(
        @Query("page") page: Int = 1
    ): Response<BaseListApiResponse<SurveyAssignmentData>>

    /**
     * Paged questions for one survey answer.
     */
    @GET("questions")
    suspend fun getSurveyQuestions(
        @Query("survey-answer-id") answerId: Int,
        @Query("page") page: Int = 1
    ): Response<BaseListApiResponse<SurveyQuestionData>>

    /**
     * Shares SurveyAssignmentData with getSurveyAssignment, so both endpoints parse into the same
     * model.
     */
    @GET("survey-store")
    suspend fun getSurveyStore(
        @Query("page") page: Int = 1
    ): Response<BaseListApiResponse<SurveyAssignmentData>>

    /**
     * Needs both the survey id and the store id. Only page has a default.
     */
    @GET("survey-store-answer")
    suspend fun getSurveyStoreAnswers(
        @Query("survey-id") id: Int,
        @Query("store-id") storeId: Int,
        @Query("page") page: Int = 1
    ): Response<BaseListApiResponse<SurveyAnswerData>>

    /**
     * Like getSurveyQuestions, plus a store-id that must also be supplied.
     */
    @GET("questions-store")
    suspend fun getSurveyStoreQuestions(
        @Query("survey-answer-id") id: Int,
        @Query("store-id") storeId: Int,
        @Query("page") page: Int = 1
    ): Response<BaseListApiResponse<SurveyQuestionData>>

    /**
     * Offset paging for store surveys, filtered by store_id.
     */
    @GET("survey-stores")
    fun getSurveyStores(
        @Query("token") token: String,
        @Query("imei") imei: String,
        @Query("offset") offset: Int,
        @Query("store_id") storeId: Int
    ): Call<List<Survey>>

    /**
     * Offset paging for surveys with no other filter.
     */
    @GET("surveys")
    fun getSurveys(
        @Query("token") token: String,
        @Query("imei") imei: String,
        @Query("offset") offset: Int
    ): Call<List<Survey>>

    /**
     * An overload of getTime. Kotlin tells the two apart by their parameters, and they hit
     * different paths: "time" with token and imei here, "time/server" with none below.
     */
    @GET("time")
    fun getTime(
        @Query("token") token: String,
        @Query("imei") imei: String
    ): Call<Time>

    /**
     * The no-argument overload, reading "time/server".
     */
    @GET("time/server")
    suspend fun getTime(): ApiResponse<TimeModel>

    /**
     * Month and year are required. Only page has a default.
     */
    @GET("target/history")
    suspend fun getTargetHistory(
        @Query("month") month: Int,
        @Query("year") year: Int,
        @Query("page") page: Int = 1
    ): Response<BaseListApiResponse<TargetHistoryData>>

    /**
     * Weekly and monthly share AttHistoryHomeModel as their result type.
     */
    @GET("attendance/history/weekly")
    suspend fun getHistoryWeekly(): ApiResponse<AttHistoryHomeModel>

    /**
     * Same path as getHistoryAttendance, but sends no query, so the server receives a different
     * request.
     */
    @GET("attendance/history/monthly")
    suspend fun getHistoryMonthly(): ApiResponse<AttHistoryHomeModel>

    /**
     * Today's attendance history, with no parameters.
     */
    @GET("attendance/history/today")
    suspend fun getHistoryToday(): ApiResponse<AttHistoryTodayModel>

    /**
     * data defaults to true and is sent as the text "true" on each call. Month and year have no
     * defaults, so callers must name them or pass data first by position.
     */
    @GET("attendance/history/monthly")
    suspend fun getHistoryAttendance(
        @Query("data") data: Boolean = true,
        @Query("month") month: Int,
        @Query("year") year: Int,
        @Query("page") page: Int = 1
    ): ApiResponse<HistoryAttendResponse>

    /**
     * Same query shape as getHistoryAttendance, under the overtime path.
     */
    @GET("attendance/history/overtime")
    suspend fun getHistoryOvertime(
        @Query("data") data: Boolean = true,
        @Query("month") month: Int,
        @Query("year") year: Int,
        @Query("page") page: Int = 1
    ): ApiResponse<HistoryAttendResponse>

    /**
     * POST with no body, so Retrofit sends an empty one.
     */
    @POST("logout")
    suspend fun logOut(): ApiResponse<ErrorResponse>

    /**
     * No body, and the result is typed Any, so whatever the converter produces from the response
     * is left for the caller to inspect.
     */
    @POST("attendance/abstain")
    suspend fun abstainPermission(): Response<Any>

    /**
     * The leave and sick-permission posts send a caller-built body with a fixed Keep-Alive header.
     * The result is typed Any.
     */
    @POST("attendance/leave")
    @Headers("Connection: Keep-Alive")
    suspend fun leavePermission(
        @Body body: RequestBody
    ): ApiResponse<Any>

    /**
     * Sick permission through the same body and header pattern as leavePermission.
     */
    @POST("attendance/sick-permission")
    @Headers("Connection: Keep-Alive")
    suspend fun sickPermission(
        @Body body: RequestBody
    ): ApiResponse<Any>

    /**
     * Same body pattern as leavePermission, but without the Keep-Alive header.
     */
    @POST("attendance/off")
    suspend fun offPermission(
        @Body body: RequestBody
    ): ApiResponse<Any>

    /**
     * Clock-out and clock-in each send one caller-built body. The content type, form or multipart,
     * is whatever that RequestBody declares.
     */
    @POST("attendance/clock-out")
    @Headers("Connection: Keep-Alive")
    suspend fun clockOut(
        @Body body: RequestBody
    ): ApiResponse<Any>

    /**
     * Clock-in through the same pattern as clockOut.
     */
    @POST("attendance/clock-in")
    @Headers("Connection: Keep-Alive")
    suspend fun clockIn(
        @Body body: RequestBody
    ): ApiResponse<Any>

    /**
     * Overtime request through the same body and Keep-Alive pattern.
     */
    @POST("attendance/overtime")
    @Headers("Connection: Keep-Alive")
    suspend fun overTimePermission(
        @Body body: RequestBody
    ): ApiResponse<Any>

    /**
     * First of sixteen postAttendance overloads, all POST to "attendances". Kotlin picks one by
     * argument count and types. For example, seven all-RequestBody arguments plus an image pick
     * the store_id, latitude and longitude variant, since every multipart overload has a different
     * count. Multipart overloads need each text value already wrapped as a RequestBody.
     */
    @Multipart
    @POST("attendances")
    fun postAttendance(
        @Part("token") token: RequestBody,
        @Part("imei") imei: RequestBody,
        @Part("location_type") locationType: RequestBody,
        @Part image: MultipartBody.Part
    ): Call<Attendance>

    /**
     * Form-encoded: five arguments picks this one over the other five-argument overload, because
     * its fourth and fifth are Doubles, not an Int and a String.
     */
    @FormUrlEncoded
    @POST("attendances")
    fun postAttendance(
        @Field("token") token: String,
        @Field("imei") imei: String,
        @Field("location_type") locationType: Int,
        @Field("latitude") latitude: Double,
        @Field("longitude") longitude: Double
    ): Call<Attendance>

    /**
     * Multipart with coordinates and an image. Every text value is a RequestBody part and the
     * image is a separate part.
     */
    @Multipart
    @POST("attendances")
    fun postAttendance(
        @Part("token") token: RequestBody,
        @Part("imei") imei: RequestBody,
        @Part("location_type") locationType: RequestBody,
        @Part("latitude") latitude: RequestBody,
        @Part("longitude") longitude: RequestBody,
        @Part image: MultipartBody.Part
    ): Call<Attendance>

    /**
     * Adds "everywhere" and "everywhereHack" as separate parts. Both must be supplied whenever
     * this overload is used.
     */
    @Multipart
    @POST("attendances")
    fun postAttendance(
        @Part("token") token: RequestBody,
        @Part("imei") imei: RequestBody,
        @Part("location_type") locationType: RequestBody,
        @Part("latitude") latitude: RequestBody,
        @Part("longitude") longitude: RequestBody,
        @Part("everywhere") everywhere: RequestBody,
        @Part("everywhereHack") everywhereHack: RequestBody,
        @Part image: MultipartBody.Part
    ): Call<Attendance>

    /**
     * Carries description, late_description and their "Hack" parts as four separate parts, with
     * coordinates and an image.
     */
    @Multipart
    @POST("attendances")
    fun postAttendance(
        @Part("token") token: RequestBody,
        @Part("imei") imei: RequestBody,
        @Part("location_type") locationType: RequestBody,
        @Part("latitude") latitude: RequestBody,
        @Part("longitude") longitude: RequestBody,
        @Part("description") description: RequestBody,
        @Part("late_description") lateDescription: RequestBody,
        @Part("descriptionHack") descriptionHack: RequestBody,
        @Part("lateDescriptionHack") lateDescriptionHack: RequestBody,
        @Part image: MultipartBody.Part
    ): Call<Attendance>

    /**
     * No latitude or longitude. Its nine parameters still make it the only multipart overload of
     * that count.
     */
    @Multipart
    @POST("attendances")
    fun postAttendance(
        @Part("token") token: RequestBody,
        @Part("imei") imei: RequestBody,
        @Part("location_type") locationType: RequestBody,
        @Part("description") description: RequestBody,
        @Part("late_description") lateDescription: RequestBody,
        @Part("descriptionHack") descriptionHack: RequestBody,
        @Part("lateDescriptionHack") lateDescriptionHack: RequestBody,
        @Part("lateDescriptionHack1") lateDescriptionHack1: RequestBody,
        @Part image: MultipartBody.Part
    ): Call<Attendance>

    /**
     * Seven form arguments with a Double in fourth place select this overload rather than the type
     * and date-range one.
     */
    @FormUrlEncoded
    @POST("attendances")
    fun postAttendance(
        @Field("token") token: String,
        @Field("imei") imei: String,
        @Field("location_type") locationType: Int,
        @Field("latitude") latitude: Double,
        @Field("longitude") longitude: Double,
        @Field("description") description: String,
        @Field("late_description") lateDescription: String
    ): Call<Attendance>

    /**
     * The Boolean is written as "true" or "false" in the "everywhere" field.
     */
    @FormUrlEncoded
    @POST("attendances")
    fun postAttendance(
        @Field("token") token: String,
        @Field("imei") imei: String,
        @Field("location_type") locationType: Int,
        @Field("latitude") latitude: Double,
        @Field("longitude") longitude: Double,
        @Field("everywhere") everywhere: Boolean
    ): Call<Attendance>

    /**
     * Combines the everywhere flag with the two description fields, for eight form arguments in
     * total.
     */
    @FormUrlEncoded
    @POST("attendances")
    fun postAttendance(
        @Field("token") token: String,
        @Field("imei") imei: String,
        @Field("location_type") locationType: Int,
        @Field("latitude") latitude: Double,
        @Field("longitude") longitude: Double,
        @Field("everywhere") everywhere: Boolean,
        @Field("description") description: String,
        @Field("late_description") lateDescription: String
    ): Call<Attendance>

    /**
     * Sends a type and a start and end date as form fields, with no coordinates.
     */
    @FormUrlEncoded
    @POST("attendances")
    fun postAttendance(
        @Field("token") token: String,
        @Field("imei") imei: String,
        @Field("location_type") locationType: Int,
        @Field("type") type: Int,
        @Field("description") description: String,
        @Field("start_date") startDate: String,
        @Field("end_date") endDate: String
    ): Call<Attendance>

    /**
     * The largest multipart variant, with eleven parameters: coordinates, everywhere, both
     * descriptions and their "Hack" parts, and an image.
     */
    @Multipart
    @POST("attendances")
    fun postAttendance(
        @Part("token") token: RequestBody,
        @Part("imei") imei: RequestBody,
        @Part("location_type") locationType: RequestBody,
        @Part("latitude") latitude: RequestBody,
        @Part("longitude") longitude: RequestBody,
        @Part("everywhere") everywhere: RequestBody,
        @Part("description") description: RequestBody,
        @Part("late_description") lateDescription: RequestBody,
        @Part("descriptionHack") descriptionHack: RequestBody,
        @Part("lateDescriptionHack") lateDescriptionHack: RequestBody,
        @Part image: MultipartBody.Part
    ): Call<Attendance>

    /**
     * Type and description only. It differs from the coordinate overload of the same size by its
     * Int and String types.
     */
    @FormUrlEncoded
    @POST("attendances")
    fun postAttendance(
        @Field("token") token: String,
        @Field("imei") imei: String,
        @Field("location_type") locationType: Int,
        @Field("type") type: Int,
        @Field("description") description: String
    ): Call<Attendance>

    /**
     * Sends store_id before the coordinates. Its Int in fourth place separates it from the
     * everywhere overload of the same size.
     */
    @FormUrlEncoded
    @POST("attendances")
    fun postAttendance(
        @Field("token") token: String,
        @Field("imei") imei: String,
        @Field("location_type") locationType: Int,
        @Field("store_id") storeId: Int,
        @Field("latitude") latitude: Double,
        @Field("longitude") longitude: Double
    ): Call<Attendance>

    /**
     * Multipart with store_id and an image but no coordinates.
     */
    @Multipart
    @POST("attendances")
    fun postAttendance(
        @Part("token") token: RequestBody,
        @Part("imei") imei: RequestBody,
        @Part("location_type") locationType: RequestBody,
        @Part("store_id") storeId: RequestBody,
        @Part image: MultipartBody.Part
    ): Call<Attendance>

    /**
     * Multipart with store_id, coordinates and an image.
     */
    @Multipart
    @POST("attendances")
    fun postAttendance(
        @Part("token") token: RequestBody,
        @Part("imei") imei: RequestBody,
        @Part("location_type") locationType: RequestBody,
        @Part("store_id") storeId: RequestBody,
        @Part("latitude") latitude: RequestBody,
        @Part("longitude") longitude: RequestBody,
        @Part image: MultipartBody.Part
    ): Call<Attendance>

    /**
     * The only overload without location_type. It sends start_time and end_time instead of dates.
     */
    @FormUrlEncoded
    @POST("attendances")
    fun postAttendance(
        @Field("token") token: String,
        @Field("imei") imei: String,
        @Field("type") type: Int,
        @Field("description") description: String,
        @Field("start_time") startTime: String,
        @Field("end_time") endTime: String
    ): Call<Attendance>

    @Multipart
    @POST("competitor-transaction")
    fun postCompetitorTransaction(
        @Part("token") token: RequestBody,
        @Part("imei") imei: RequestBody,
        @Part("assignment_id") assignmentId: RequestBody,
        @Part("competitor_id") competitorId: RequestBody,
        @Part("product_id") productId: RequestBody,
        @Part("price") price: RequestBody,
        @PartMap images: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part imageFiles: List<@JvmSuppressWildcards MultipartBody.Part>,
        @PartMap details: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part imageDetails: List<@JvmSuppressWildcards MultipartBody.Part>
    ): Call<Void>

    /**
     * Form post whose date_time is a caller-formatted String. The response body is discarded.
     */
    @FormUrlEncoded
    @POST("documentations")
    fun postDocumentation(
        @Field("token") token: String,
        @Field("imei") imei: String,
        @Field("title") title: String,
        @Field("description") description: String,
        @Field("date_time") dateTime: String
    ): Call<Void>

    /**
     * The Kotlin parameter productId is sent as the "category_id" part.
     */
    @Multipart
    @POST("documentation-transaction")
    fun postDocumentationTransaction(
        @Part("token") token: RequestBody,
        @Part("imei") imei: RequestBody,
        @Part("assignment_id") assignmentId: RequestBody,
        @Part("documentation_id") documentationId: RequestBody,
        @Part("category_id") productId: RequestBody,
        @PartMap details: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part images: List<@JvmSuppressWildcards MultipartBody.Part>
    ): Call<Void>

    /**
     * Inventory and product ids as named parts, then caller-keyed detail parts and the image list.
     */
    @Multipart
    @POST("inventory-transaction")
    fun postInventoryTransaction(
        @Part("token") token: RequestBody,
        @Part("imei") imei: RequestBody,
        @Part("assignment_id") assignmentId: RequestBody,
        @Part("inventory_id") inventoryId: RequestBody,
        @Part("product_id") productId: RequestBody,
        @PartMap details: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part images: List<@JvmSuppressWildcards MultipartBody.Part>
    ): Call<Void>

    /**
     * Same layout as the other order posts, keyed by customer_id.
     */
    @Multipart
    @POST("order-customers")
    fun postOrderCustomer(
        @Part("token") token: RequestBody,
        @Part("imei") imei: RequestBody,
        @Part("customer_id") customerId: RequestBody,
        @Part("order_id") orderId: RequestBody,
        @PartMap details: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part images: List<@JvmSuppressWildcards MultipartBody.Part>
    ): Call<Void>

    /**
     * Same layout as postOrderCustomer, keyed by customer_store_id.
     */
    @Multipart
    @POST("order-customer-stores")
    fun postOrderCustomerStore(
        @Part("token") token: RequestBody,
        @Part("imei") imei: RequestBody,
        @Part("customer_store_id") customerStoreId: RequestBody,
        @Part("order_id") orderId: RequestBody,
        @PartMap details: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part images: List<@JvmSuppressWildcards MultipartBody.Part>
    ): Call<Void>

    /**
     * Same layout, keyed by assignment_id.
     */
    @Multipart
    @POST("order-transaction")
    fun postOrderTransaction(
        @Part("token") token: RequestBody,
        @Part("imei") imei: RequestBody,
        @Part("assignment_id") assignmentId: RequestBody,
        @Part("order_id") orderId: RequestBody,
        @PartMap details: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part images: List<@JvmSuppressWildcards MultipartBody.Part>
    ): Call<Void>

    /**
     * The old and new passwords are sent as form fields. Void means success can be judged only
     * from the status code.
     */
    @FormUrlEncoded
    @POST("user/change-password")
    fun changePassword(
        @Field("token") token: String,
        @Field("imei") imei: String,
        @Field("old_password") oldPassword: String,
        @Field("new_password") newPassword: String
    ): Call<Void>

    /**
     * The map entries are added as form fields after token and imei. A map key that repeats one of
     * those names is sent as a second field, not as a replacement.
     */
    @FormUrlEncoded
    @POST("customers")
    fun submitCustomer(
        @Field("token") token: String,
        @Field("imei") imei: String,
        @FieldMap profiles: Map<String, String>
    ): Call<Customer>

    /**
     * Part names like "Store[name]" are passed as written into each part's form-data name. The GPS
     * pair and the input pair of coordinates are two separate sets of fields.
     */
    @Multipart
    @POST("stores")
    fun submitStore(
        @Part("token") token: RequestBody,
        @Part("imei") imei: RequestBody,
        @Part("Store[name]") name: RequestBody,
        @Part("Store[owner_name]") ownerName: RequestBody,
        @Part("Store[phone]") phone: RequestBody,
        @Part("Store[mobile_phone]") mobilePhone: RequestBody,
        @Part("Store[latitude]") latitude: RequestBody,
        @Part("Store[longitude]") longitude: RequestBody,
        @Part("Store[input_latitude]") inputLatitude: RequestBody,
        @Part("Store[input_longitude]") inputLongitude: RequestBody,
        @Part("Store[store_category_id]") storeCategoryId: RequestBody,
        @Part("Store[description]") description: RequestBody,
        @Part("Store[province_id]") provinceId: RequestBody,
        @Part("Store[city_id]") cityId: RequestBody,
        @Part("Store[district_id]") districtId: RequestBody,
        @Part("Store[address]") address: RequestBody,
        @Part("Store[address_description]") addressDescription: RequestBody,
        @Part image: MultipartBody.Part
    ): Call<Store>

    /**
     * Like submitCustomer, plus a store_id field.
     */
    @FormUrlEncoded
    @POST("customer-stores")
    fun submitStoreCustomer(
        @Field("token") token: String,
        @Field("imei") imei: String,
        @Field("store_id") storeId: Int,
        @FieldMap profiles: Map<String, String>
    ): Call<Customer>

    /**
     * Starts a survey answer for one assignment, sent as a form field.
     */
    @FormUrlEncoded
    @POST("survey")
    suspend fun addSurvey(
        @Field("survey-assignment-id") id: Int
    ): Response<AddSurveyResponse>

    /**
     * Starts a store survey answer for a survey and store pair, both sent as form fields.
     */
    @FormUrlEncoded
    @POST("survey-store")
    suspend fun addSurveyStore(
        @Field("survey-id") id: Int,
        @Field("store-id") storeId: Int
    ): Response<AddSurveyResponse>

    /**
     * documentation, sale, question-answer and question-store-answer saves all send a caller-built
     * body with Keep-Alive and parse ErrorResponse.
     */
    @Headers("Connection: Keep-Alive")
    @POST("documentation")
    suspend fun saveDocumentation(
        @Body body: RequestBody
    ): Response<ErrorResponse>

    /**
     * Same "sale" path and body style as editSales.
     */
    @Headers("Connection: Keep-Alive")
    @POST("sale")
    suspend fun saveSales(
        @Body body: RequestBody
    ): Response<ErrorResponse>

    /**
     * Posts a caller-built answer body to "question-answer".
     */
    @Headers("Connection: Keep-Alive")
    @POST("question-answer")
    suspend fun answerQuestion(
        @Body body: RequestBody
    ): Response<ErrorResponse>

    /**
     * Posts a caller-built answer body to "question-store-answer".
     */
    @Headers("Connection: Keep-Alive")
    @POST("question-store-answer")
    suspend fun answerQuestionStore(
        @Body body: RequestBody
    ): Response<ErrorResponse>

    /**
     * The map entries are added as extra form fields after survey_id.
     */
    @FormUrlEncoded
    @POST("surveys/answer")
    fun answerSurvey(
        @Field("token") token: String,
        @Field("imei") imei: String,
        @Field("survey_id") surveyId: Int,
        @FieldMap answers: Map<String, String>
    ): Call<Void>

    /**
     * The Kotlin parameter surveyId is sent as "survey_store_id".
     */
    @FormUrlEncoded
    @POST("survey-stores/answer")
    fun answerSurveyStore(
        @Field("token") token: String,
        @Field("imei") imei: String,
        @Field("survey_store_id") surveyId: Int,
        @FieldMap answers: Map<String, String>
    ): Call<Void>

    /**
     * The avatar part is named by the MultipartBody.Part itself. Token and imei go as text parts.
     */
    @Multipart
    @POST("user/avatar")
    fun uploadAvatar(
        @Part("token") token: RequestBody, @Part("imei") imei: RequestBody,
        @Part avatar: MultipartBody.Part,
    ): Call<User>

    /**
     * Sends the image part with the documentation_id text part and returns the saved
     * DocumentationImage.
     */
    @Multipart
    @POST("documentation-image")
    fun uploadDocumentationImage(
        @Part("token") token: RequestBody,
        @Part("imei") imei: RequestBody,
        @Part("documentation_id") documentationId: RequestBody,
        @Part image: MultipartBody.Part
    ): Call<DocumentationImage>

    /**
     * Sends only the messaging token as a form field, with no token or imei.
     */
    @FormUrlEncoded
    @POST("update/firebase")
    fun registerFirebaseToken(
        @Field("firebase-token") firebaseToken: String
    ): Call<Void>

}
