/*
 * Lets Room store Category lists and single Product objects in text columns by writing them to
 * JSON with Gson and reading them back. Each method pair is symmetric, a null value stays null in
 * both directions, and every call builds its own Gson instance.
 */
package id.co.mivivik.simsalestracker.database.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import id.co.mivivik.simsalestracker.model.singleton.Category
import id.co.mivivik.simsalestracker.model.singleton.Product
import java.lang.reflect.Type

class TypeConverter {
    @androidx.room.TypeConverter
    fun <T> fromCategoryChildesObject(listObject: List<Category>?): String? {
        if (listObject == null) {
            return null
        }
        val gson = Gson()
        // The anonymous TypeToken keeps the List element type at runtime, so reading the JSON back
        // yields Category objects rather than generic maps.
        val type: Type = object : TypeToken<List<Category?>?>() {}.getType()
        return gson.toJson(listObject, type)
    }

    @androidx.room.TypeConverter
    fun <T> toCategoryChildesObject(jsonArray: String?): List<Category>? {
        if (jsonArray == null) {
            return null
        }
        val gson = Gson()
        val type: Type = object : TypeToken<List<Category?>?>() {}.getType()
        // Malformed JSON makes Gson throw here instead of returning null.
        return gson.fromJson(jsonArray, type)
    }

    @androidx.room.TypeConverter
    fun fromProduct(product: Product?): String? {
        if (product == null) {
            return null
        }
        val gson = Gson()
        val type: Type = object : TypeToken<Product>() {}.getType()
        return gson.toJson(product, type)
    }

    @androidx.room.TypeConverter
    fun toProduct(product: String?): Product? {
        if (product == null) {
            return null
        }
        val gson = Gson()
        val type: Type = object : TypeToken<Product?>() {}.getType()
        return gson.fromJson(product, type)
    }
}
