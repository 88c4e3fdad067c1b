/*
 * Builds a new Product model from a stored ProductEntity by copying all seven of its columns one
 * by one.
 */
package id.co.mivivik.simsalestracker.database.entity

import id.co.mivivik.simsalestracker.model.singleton.Product

fun ProductEntity.toProduct(): Product{
    val newProduct = Product()
    newProduct.id = id
    newProduct.merk = merk
    newProduct.model = model
    newProduct.unitPrice = unitPrice
    newProduct.boxPrice = boxPrice
    newProduct.type = type
    newProduct.category = category
    return newProduct
}
