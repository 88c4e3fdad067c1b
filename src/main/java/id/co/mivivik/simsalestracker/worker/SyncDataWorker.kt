/*
 * Runs as a background job that downloads products, documentation categories, home documentation
 * categories and store categories, and upserts each record into the local Room database. The four
 * steps run one after another in a fixed order. A failed step only logs its message and does not
 * stop the steps after it. doWork returns success whatever each step's outcome.
 */
package id.co.mivivik.simsalestracker.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message
import id.co.mivivik.simsalestracker.database.AppDatabase
import id.co.mivivik.simsalestracker.database.entity.CategoryDocEntity
import id.co.mivivik.simsalestracker.database.entity.DocumentationCategoryEntity
import id.co.mivivik.simsalestracker.database.entity.ProductEntity
import id.co.mivivik.simsalestracker.helper.ApiV1
import id.co.mivivik.simsalestracker.model.singleton.Category
import id.co.mivivik.simsalestracker.model.singleton.Product
import id.co.mivivik.simsalestracker.model.singleton.User
import id.co.mivivik.simsalestracker.net.ApiV2
import id.co.mivivik.simsalestracker.net.BaseListApiResponse
import kotlinx.coroutines.delay
import timber.log.Timber

class SyncDataWorker(application: Context, params: WorkerParameters) : CoroutineWorker(application, params) {

    /**
     * The ApiResponse values returned by the steps are ignored here, so a failed download never
     * triggers a WorkManager retry.
     */
    override suspend fun doWork(): Result {
        getProducts()
        getDocCategories()
        getHomeDocCategories()
        getCategoriesStore()
        return Result.success()
    }

    private suspend fun getProducts(): ApiResponse<List<Product>> {
        val response = ApiV1.service.getProductsNew(User.getToken(applicationContext), User.getIMEI(applicationContext))
        if (response is ApiResponse.Failure) if (Timber.treeCount() > 0) Timber.i(response.message())

        if (response is ApiResponse.Success) {
            response.data.forEach {
                // A null product type is stored as an empty string before the entity is built; the
                // other fields are copied as they are.
                val entity = ProductEntity(it.id, it.merk, it.model, it.unitPrice, it.boxPrice, it.type ?: "", it.category)
                // Each product is upserted on its own, so records already present are overwritten
                // rather than duplicated. Products missing from the response stay in the table.
                AppDatabase.instance.productDao.upsert(entity)
            }
            // A fixed 200 ms pause follows each successful batch, here and in the other three
            // steps, which adds about 0.8 s when all four succeed.
            delay(200)
            if (Timber.treeCount() > 0) Timber.i("getProducts ${response.data.size} saved to db")
        }
        return response
    }

    private suspend fun getDocCategories(): ApiResponse<List<CategoryDocEntity>> {
        val response = ApiV1.service.getDocCategories(User.getToken(applicationContext), User.getIMEI(applicationContext))
        if (response is ApiResponse.Failure) if (Timber.treeCount() > 0) Timber.i(response.message())

        if (response is ApiResponse.Success) {
            response.data.forEach { AppDatabase.instance.docCategoryDao.upsert(it) }
            delay(200)
            if (Timber.treeCount() > 0) Timber.i("getDocCategories ${response.data.size} saved to db")
        }
        return response
    }

    private suspend fun getHomeDocCategories(): ApiResponse<List<DocumentationCategoryEntity>> {
        val response = ApiV2.service.getDocumentationCategory()
        if (response is ApiResponse.Failure) if (Timber.treeCount() > 0) Timber.i(response.message())

        if (response is ApiResponse.Success) {
            response.data.forEach { AppDatabase.instance.homeDocCategoryDao.upsert(it) }
            delay(200)
            if (Timber.treeCount() > 0) Timber.i("getHomeDocCategories ${response.data.size} saved to db")
        }
        return response
    }

    /**
     * This endpoint wraps its list in BaseListApiResponse, so the rows are read from the raw
     * Retrofit body instead of from response.data.
     */
    private suspend fun getCategoriesStore(): ApiResponse<BaseListApiResponse<Category>> {
        val response = ApiV2.service.getCategoriesStore()
        if (response is ApiResponse.Failure) if (Timber.treeCount() > 0) Timber.i(response.message())

        if (response is ApiResponse.Success) {
            // The !! throws if the body is null. Because doWork does not catch it, that exception
            // would end the whole job.
            val list = response.response.body()!!.data
            list.forEach { AppDatabase.instance.categoryDao.upsert(it) }
            delay(200)
            if (Timber.treeCount() > 0) Timber.i("getCategoriesStore ${list.size} saved to db")
        }
        return response
    }
}
