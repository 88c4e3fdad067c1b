/*
 * Builds a fixed list of six store menu entries, each with a numeric id, a display title and a
 * drawable resource for its icon. Every call to fetch creates new objects in a new list, so a
 * caller can change its copy without affecting other callers.
 */
package id.co.mivivik.simsalestracker.model.collection

import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.model.singleton.StoreMenu

import java.util.ArrayList

class StoreMenus {
    companion object {
        @JvmStatic
        fun fetch(): ArrayList<StoreMenu> {
            val arrayList = ArrayList<StoreMenu>()

            val menuOrder = StoreMenu()
            menuOrder.id = 1
            menuOrder.title = "Pesanan"
            menuOrder.iconResource = R.drawable.ic_menu_pesanan_penugasan
            arrayList.add(menuOrder)

            val menuInventory = StoreMenu()
            menuInventory.id = 2
            menuInventory.title = "Inventaris"
            menuInventory.iconResource = R.drawable.ic_menu_inventaris_penugasan
            arrayList.add(menuInventory)

            val menuCompareProduct = StoreMenu()
            menuCompareProduct.id = 3
            menuCompareProduct.title = "Perbandingan Produk"
            menuCompareProduct.iconResource = R.drawable.ic_menu_banding_produk_penugasan
            arrayList.add(menuCompareProduct)

            val menuDocumentation = StoreMenu()
            menuDocumentation.id = 4
            menuDocumentation.title = "Dokumentasi"
            menuDocumentation.iconResource = R.drawable.ic_menu_dokumentasi_penugasan
            arrayList.add(menuDocumentation)

            // This entry has id 6 but is added before the id 5 entry. List position therefore does
            // not follow id: the fifth element has id 6 and the sixth has id 5. Find entries by
            // id, not by index.
            val menuAddMerchant = StoreMenu()
            menuAddMerchant.id = 6
            menuAddMerchant.title = "Pelanggan"
            menuAddMerchant.iconResource = R.drawable.ic_menu_add_pelanggan_penugasan
            arrayList.add(menuAddMerchant)

            val menuSurvey = StoreMenu()
            menuSurvey.id = 5
            menuSurvey.title = "Survei"
            menuSurvey.iconResource = R.drawable.ic_menu_survei_penugasan
            arrayList.add(menuSurvey)

            return arrayList
        }
    }
}
