/*
 * Gson deserializer for AnswerData that accepts either a JSON object or a bare value. Objects are
 * mapped by a fresh default Gson, so adapters registered elsewhere do not apply; anything else is
 * read as a string into answer.
 */
package id.co.mivivik.simsalestracker.net

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import id.co.mivivik.simsalestracker.model.survey.AnswerData

import java.lang.reflect.Type

class AnswerDeserializer : JsonDeserializer<AnswerData?> {
  override fun deserialize(
    json: JsonElement?,
    typeOfT: Type?,
    context: JsonDeserializationContext?
  ): AnswerData {
    if (timber.log.Timber.treeCount() > 0) {
      timber.log.Timber.i(null as Throwable?, "AnswerDeserializer ${json}")
    }
    val x: AnswerData
    if (json?.isJsonObject == true) {
      x = Gson().fromJson(json, AnswerData::class.java)
    } else if (json?.isJsonPrimitive == true) {
      x = AnswerData(answer = json?.asString.toString())
    } else {
      // A Kotlin null json ends up here and becomes the answer "null", since toString on a null
      // string gives that text.
      x = AnswerData(answer = json?.asString.toString())
    }
    return x
  }
}
