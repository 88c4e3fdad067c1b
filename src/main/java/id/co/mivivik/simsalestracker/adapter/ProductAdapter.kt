/*
 * Feeds product names to a spinner or dropdown that wants strings. It reads each item straight
 * from the products list instead of from the ArrayAdapter's own storage, which stays empty.
 */
package id.co.mivivik.simsalestracker.adapter

import android.content.Context
import android.widget.ArrayAdapter
import id.co.mivivik.simsalestracker.model.singleton.Product

class ProductAdapter(context: Context, textViewResourceId: Int, private var products: ArrayList<Product>): ArrayAdapter<String>(context, textViewResourceId) {

    /**
     * Returns the live list, not a copy, so the caller can map a selected position back to its
     * Product.
     */
    fun getProducts() = this.products

    override fun getCount(): Int {
        return this.products.size
    }

    override fun getItem(position: Int): String {
        // Merk, model and type joined by single spaces, as the product's display name.
        return this.products[position].displayName
    }

    override fun getItemId(position: Int): Long {
        // The product id becomes the row id, so a selection reports the product's id.
        return this.products[position].id.toLong()
    }
}
