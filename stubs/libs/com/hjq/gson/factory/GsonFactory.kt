// Stand-in for GsonFactory (com.hjq.gson.factory.GsonFactory): Gson instances that read a value of
// the wrong JSON kind for a String, Boolean or number field as null (the field keeps its default)
// instead of failing, and numbers or booleans sent as strings as their value.
package com.hjq.gson.factory

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

object GsonFactory {
    private val singleton: Gson by lazy { newGsonBuilder().create() }

    @JvmStatic
    fun getSingletonGson(): Gson = singleton

    @JvmStatic
    fun newGsonBuilder(): GsonBuilder = GsonBuilder().registerTypeAdapterFactory(Tolerant)

    private object Tolerant : TypeAdapterFactory {
        private val parsers = HashMap<Class<*>, (String) -> Any?>().apply {
            put(String::class.java) { it }
            listOf(Boolean::class.java, Boolean::class.javaObjectType).forEach {
                put(it) { s -> s.equals("true", true) || (s.toDoubleOrNull() ?: 0.0) != 0.0 }
            }
            listOf(Int::class.java, Int::class.javaObjectType).forEach { put(it) { s -> s.toIntOrNull() ?: s.toDoubleOrNull()?.toInt() } }
            listOf(Long::class.java, Long::class.javaObjectType).forEach { put(it) { s -> s.toLongOrNull() ?: s.toDoubleOrNull()?.toLong() } }
            listOf(Float::class.java, Float::class.javaObjectType).forEach { put(it) { s -> s.toFloatOrNull() } }
            listOf(Double::class.java, Double::class.javaObjectType).forEach { put(it) { s -> s.toDoubleOrNull() } }
        }

        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            // Only String, Boolean and number types get the tolerant adapter in this stub. Every
            // other type, lists, maps and beans included, falls to Gson's own adapters, which fail
            // on a value of the wrong JSON kind. GsonFactory also tolerates mismatches for those
            // types.
            val parse = parsers[type.rawType] ?: return null
            val delegate = gson.getDelegateAdapter(this, type)
            return object : TypeAdapter<T>() {
                override fun write(out: JsonWriter, value: T?) = delegate.write(out, value)

                @Suppress("UNCHECKED_CAST")
                override fun read(reader: JsonReader): T? = when (reader.peek()) {
                    JsonToken.NULL -> null.also { reader.nextNull() }
                    JsonToken.BEGIN_ARRAY, JsonToken.BEGIN_OBJECT -> null.also { reader.skipValue() }
                    JsonToken.BOOLEAN -> parse(reader.nextBoolean().toString())
                    else -> parse(reader.nextString())
                } as T?
            }
        }
    }
}
