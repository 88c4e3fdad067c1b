/*
 * Simple holder for one store menu entry; the constants are seven distinct ids, 1 to 7, to compare
 * against id.
 */
package id.co.mivivik.simsalestracker.model.singleton

class StoreMenu {
    companion object {
        const val ORDER_ID = 1
        const val INVENTORY_ID = 2
        const val COMPETITOR_ID = 3
        const val DOCUMENTATION_ID = 4
        const val SURVEY_ID = 5
        const val CUSTOMER_ID = 6
        const val SALES_ID = 7
    }

    var id: Int = 0
    var title: String = ""
    var iconResource: Int = 0
}
