/*
 * Holds one survey answer: free text, selected option ids, an image string and coordinates, plus a
 * Gson deserializer that accepts more than one JSON shape.
 */
package id.co.mivivik.simsalestracker.model.survey

import com.google.gson.JsonDeserializer
import com.google.gson.annotations.SerializedName
import com.hjq.gson.factory.GsonFactory

data class AnswerData(
    val answer: String = "",
    @SerializedName("options")
    val options: List<Int> = emptyList(),
    @SerializedName("image")
    val image: String = "",
    @SerializedName("latitude")
    val latitude: String = "",
    @SerializedName("longitude")
    val longitude: String = ""
) {
    companion object {
        // Accepts either a full answer object or a bare primitive holding only the answer text
        val jsonDeserializer = JsonDeserializer<AnswerData> { json, _, _ ->
            when {
                // An object payload is mapped through the shared singleton Gson, using the
                // annotated keys.
                json.isJsonObject -> GsonFactory.getSingletonGson().fromJson(json, AnswerData::class.java)
                // A primitive 7 gives answer "7" with every other field at its default, while
                // arrays and JSON null fall to the empty default answer.
                json.isJsonPrimitive -> AnswerData(answer = json?.asString.toString())
                else -> AnswerData()
            }
        }
    }
}
