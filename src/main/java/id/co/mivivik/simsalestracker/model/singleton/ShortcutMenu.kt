/*
 * Describes one shortcut menu entry: an id, a title, an icon resource and an optional click
 * callback that is given a Context.
 */
package id.co.mivivik.simsalestracker.model.singleton

import android.content.Context

class ShortcutMenu {
    var id : Int = 0

    var title : String = ""

    var iconResource : Int = 0

    var clickListener : OnClickListener? = null

    companion object {
        /**
         * Ids 1 to 9, each distinct, naming the known shortcuts.
         */
        const val ATTENDANCE_ID = 1
        const val ASSIGNMENT_ID = 2
        const val ADD_STORE_ID = 3
        const val DOCUMENTATION_ID = 4
        const val ADD_CUSTOMER_ID = 5
        const val SURVEY_ID = 6
        const val SALES_ID = 7
        const val TARGET_SALES_ID = 8
        const val QUIZ_ID = 9
    }

    interface OnClickListener {
        fun onClick(context : Context)
    }
}
