/*
 * Maps a server transaction through Gson: an id plus lists of order, inventory and competitor
 * transactions. Each list starts empty when its key is absent.
 */
package id.co.mivivik.simsalestracker.model.singleton

import com.google.gson.annotations.SerializedName

/**
 * Model for transaction on server
 */

class Transaction {

    @SerializedName("id") var id = 0
    @SerializedName("order_transactions") var orderTransactions = ArrayList<OrderTransaction>()
    @SerializedName("inventory_transactions") var inventoryTransactions = ArrayList<InventoryTransaction>()
    @SerializedName("competitor_transactions") var competitorTransactions = ArrayList<CompetitorTransaction>()

}
