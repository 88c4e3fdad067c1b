/*
 * Routes JSON conversion through one lazily built Gson that has adapters for Joda DateTime and
 * AnswerData, pretty printing, and HTML escaping disabled. The serialising helpers differ only in
 * output format. The parsing helpers turn a whole string into an object or a list, or take one
 * named array from a JSON object and convert each of its elements.
 */
package id.co.mivivik.simsalestracker.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.hjq.gson.factory.GsonFactory

import id.co.mivivik.simsalestracker.helper.JodaDateTimeDeserializer
import id.co.mivivik.simsalestracker.model.survey.AnswerData

import java.lang.reflect.Type

import org.joda.time.DateTime
import org.json.JSONException

object GsonUtils {
    val myGson: Gson by lazy {
        GsonFactory.newGsonBuilder()
            .registerTypeAdapter(DateTime::class.java, JodaDateTimeDeserializer())
            .registerTypeAdapter(AnswerData::class.java, AnswerData.jsonDeserializer)
            .setPrettyPrinting()
            .disableHtmlEscaping()
            .create()
    }
    /**
     * A plain pretty-printing Gson without the custom adapters, used only by toJson(obj, true).
     */
    private val prettyGson by lazy { GsonBuilder().setPrettyPrinting().create() }

    fun <T> toJsonString(t: T, isPretty: Boolean = false): String {
        // myGson always pretty-prints, so compact output is produced by parsing its result and
        // re-serialising the JsonElement, which toString renders without whitespace.
        var gsonString = if (isPretty) myGson.toJson(t) else JsonParser.parseString(myGson.toJson(t)).toString()

        return gsonString.toString()
    }

    @Throws(JSONException::class)
    fun <T> toJson(data: T): String {
        val json = myGson.toJson(data)
        return json ?: ""
    }

    fun toJson(obj: Any?, isPretty: Boolean = false): String {
        // Both branches pretty-print. The flag only decides whether the custom adapters and the
        // disabled HTML escaping apply.
        return if (isPretty) prettyGson.toJson(obj) else myGson.toJson(obj)
    }

    fun toPrettyJson(obj: Any?): String {
        return toJson(obj, true)
    }

    /**
     * T::class.java drops generic arguments, so for generic targets such as List<Foo> the Type
     * overload is needed.
     */
    inline fun <reified T> fromJson(json: String): T {
        return myGson.fromJson(json, T::class.java)
    }

    @Throws(JsonSyntaxException::class)
    fun <T> fromJson(json: String?, cla: Class<T>?): T {
        // Throws NullPointerException when Gson yields null, for example for null or empty input.
        return myGson.fromJson(json, cla)!!
    }

    @Throws(JsonSyntaxException::class)
    fun <T> fromJson(jsonStr: String?, type: Type?): List<T> {
        // A null result, such as for empty input, becomes an empty list.
        return myGson.fromJson(jsonStr, type) ?: listOf()
    }

    fun <T> fromJsonByLinkedTreeMap(message: String?, jsonHead: String?, type: Type?): List<T> {
        // message must be a JSON object holding an array under jsonHead. Otherwise parsing or the
        // following map throws.
        val dataString =
            JsonParser.parseString(message).asJsonObject.getAsJsonArray(jsonHead)
        val mList: MutableList<T> = mutableListOf()
        // map is used only for its side effect. Elements that decode to null, such as JSON null,
        // are left out of the list.
        dataString.map {
            val gONBean = myGson.fromJson<T>(it, type)
            if (gONBean != null) {
                mList.add(gONBean)
            }
        }
        return mList
    }

    fun <T> fromJsonByLinkedTreeMap(message: String?, jsonHead: String?, cls: Class<T>?): List<T> {
        val dataString =
            JsonParser.parseString(message).asJsonObject.getAsJsonArray(jsonHead)
        val mList: MutableList<T> = mutableListOf()
        dataString.map {
            val gONBean = myGson.fromJson(it, cls)
            if (gONBean != null) {
                mList.add(gONBean)
            }
        }
        return mList
    }
}
