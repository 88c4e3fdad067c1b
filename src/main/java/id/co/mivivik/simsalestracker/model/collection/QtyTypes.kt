/*
 * Supplies the two quantity types as a fixed in-memory list with no network or storage access; the
 * companion constants pair each numeric id with its display name.
 */
package id.co.mivivik.simsalestracker.model.collection

import id.co.mivivik.simsalestracker.model.singleton.QtyType
import kotlin.jvm.JvmStatic

class QtyTypes {
    companion object {

        /**
         * Callers can compare a QtyType.id against these ids.
         */
        @JvmStatic
        val QTY_TYPE_KARTON = 1
        @JvmStatic
        val QTY_TYPE_KARTON_STRING = "Karton"
        @JvmStatic
        val QTY_TYPE_UNIT = 2
        @JvmStatic
        val QTY_TYPE_UNIT_STRING = "Unit"

        @JvmStatic
        fun fetch(): ArrayList<QtyType> {
            val list = ArrayList<QtyType>()

            val karton = QtyType()
            karton.id = QTY_TYPE_KARTON
            karton.name = QTY_TYPE_KARTON_STRING
            list.add(karton)

            val unit = QtyType()
            unit.id = QTY_TYPE_UNIT
            unit.name = QTY_TYPE_UNIT_STRING
            list.add(unit)

            return list
        }
    }
}
