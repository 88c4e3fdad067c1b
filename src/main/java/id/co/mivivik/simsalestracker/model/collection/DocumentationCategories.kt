/*
 * Fetches the documentation categories for the current user, identified by token and IMEI, and
 * delivers them as CategoryDocEntity objects to an OnFetchListener. The request takes no offset or
 * filter, so one call returns the whole list the server sends. Results are only handed to the
 * listener; nothing here writes them to the database.
 */
package id.co.mivivik.simsalestracker.model.collection

import android.content.Context
import id.co.mivivik.simsalestracker.database.entity.CategoryDocEntity
import id.co.mivivik.simsalestracker.helper.APIService
import id.co.mivivik.simsalestracker.helper.ApiV1
import id.co.mivivik.simsalestracker.helper.getErrorMessage
import id.co.mivivik.simsalestracker.model.singleton.User
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class DocumentationCategories {
    interface OnFetchListener {
        fun onSuccess(documentationCategories: ArrayList<CategoryDocEntity>)
        fun onError(statusCode: Int, message: String)
    }

    companion object {
        @JvmStatic
        fun fetch(context: Context, listener: OnFetchListener) {
            val apiClient: Retrofit = ApiV1.getClient()!!
            apiClient.create(APIService::class.java)
                .getDocumentationCategories(User.getToken(context), User.getIMEI(context))
                .enqueue(object : Callback<List<CategoryDocEntity>> {
                    override fun onResponse(
                        call: Call<List<CategoryDocEntity>>,
                        response: Response<List<CategoryDocEntity>>
                    ) {
                        if (response.isSuccessful) {
                            val categoryList: ArrayList<CategoryDocEntity> = ArrayList()
                            // The body is asserted non-null on success; an empty JSON array
                            // reaches onSuccess as an empty list rather than as an error.
                            categoryList.addAll(response.body()!!)
                            listener.onSuccess(categoryList)
                        } else listener.onError(
                            response.code(), getErrorMessage(response.errorBody())
                        )
                    }

                    // Reported with status 400 and the throwable's message, or its toString() when
                    // that message is null.
                    override fun onFailure(call: Call<List<CategoryDocEntity>>, t: Throwable) {
                        listener.onError(400, t.localizedMessage ?: t.toString())
                    }
                })
        }
    }
}
