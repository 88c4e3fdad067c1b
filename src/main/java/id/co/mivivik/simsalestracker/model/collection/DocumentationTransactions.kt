/*
 * Fetches one page of documentation transactions for a single assignment and passes them to an
 * OnFetchListener. Token and IMEI come from User via the context, and the call is enqueued so
 * fetch returns at once. Success delivers a copied ArrayList; an HTTP error delivers the status
 * code with a message from getErrorMessage, and a transport failure delivers 400.
 */
package id.co.mivivik.simsalestracker.model.collection

import android.content.Context
import id.co.mivivik.simsalestracker.helper.APIService
import id.co.mivivik.simsalestracker.helper.ApiV1
import id.co.mivivik.simsalestracker.helper.getErrorMessage
import id.co.mivivik.simsalestracker.model.singleton.DocumentationTransaction
import id.co.mivivik.simsalestracker.model.singleton.User
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class DocumentationTransactions {
    interface OnFetchListener {
        fun onSuccess(documentationTransactions: ArrayList<DocumentationTransaction>)
        fun onError(statusCode: Int, message: String)
    }

    companion object {
        /**
         * offset and assignmentId are forwarded in this same order to
         * getDocumentationTransactions; swapping the two Int arguments at a call site still
         * compiles but queries the wrong page or assignment.
         */
        @JvmStatic
        fun fetch(context: Context, offset: Int, assignmentId: Int, listener: OnFetchListener) {
            val apiClient: Retrofit = ApiV1.getClient()!!
            apiClient.create(APIService::class.java)
                .getDocumentationTransactions(
                    User.getToken(context), User.getIMEI(context), offset, assignmentId
                )
                .enqueue(object : Callback<List<DocumentationTransaction>> {
                    override fun onResponse(
                        call: Call<List<DocumentationTransaction>>,
                        response: Response<List<DocumentationTransaction>>
                    ) {
                        if (response.isSuccessful) {
                            val documentationTransactionsList: ArrayList<DocumentationTransaction> =
                                ArrayList()
                            // An empty page is passed to onSuccess as an empty list, not reported
                            // as an error.
                            documentationTransactionsList.addAll(response.body()!!)
                            listener.onSuccess(documentationTransactionsList)
                        } else listener.onError(
                            response.code(), getErrorMessage(response.errorBody())
                        )
                    }

                    override fun onFailure(
                        call: Call<List<DocumentationTransaction>>, t: Throwable
                    ) {
                        listener.onError(400, t.localizedMessage ?: t.toString())
                    }
                })
        }
    }
}
