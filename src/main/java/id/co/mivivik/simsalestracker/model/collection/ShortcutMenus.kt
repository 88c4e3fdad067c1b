/*
 * Builds the shortcut menu entries, each holding an id, title, icon resource and a click handler
 * defined as an anonymous listener. fetchV2 returns entries with ids 1 to 8 in list order. Most
 * handlers either start an activity or show a toast, depending on the alreadyClockIn value
 * captured when the list was built, so the list must be rebuilt after clock-in status changes.
 * addQuizMenu builds a separate entry with id 9 that fetchV2 never includes, so callers append it
 * themselves.
 */
package id.co.mivivik.simsalestracker.model.collection

import android.app.Activity
import android.content.Context
import android.content.Intent
import id.co.mivivik.simsalestracker.AddStoreActivity
import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.helper.toast
import id.co.mivivik.simsalestracker.model.singleton.Job
import id.co.mivivik.simsalestracker.model.singleton.ShortcutMenu
import id.co.mivivik.simsalestracker.screen.assignment.AssignmentActivity
import id.co.mivivik.simsalestracker.screen.customers.CustomersActivity
import id.co.mivivik.simsalestracker.screen.documentation.DocumentationsActivity
import id.co.mivivik.simsalestracker.screen.main.MainActivity
import id.co.mivivik.simsalestracker.screen.sales.SalesActivity
import id.co.mivivik.simsalestracker.screen.survey.assignment.SurveyAssignmentActivity
import id.co.mivivik.simsalestracker.screen.targetsales.TargetSalesActivity
import kotlin.jvm.JvmStatic

class ShortcutMenus {
    companion object {
        @JvmStatic
        fun fetchV2(context: Context, alreadyClockIn: Boolean): ArrayList<ShortcutMenu> {
            val job = Job()
            job.configuration.loadPref(context)

            val list = ArrayList<ShortcutMenu>()

            // One variable is reused, but each entry gets a new ShortcutMenu before its fields are
            // set, so entries already added are not overwritten.
            var menu = ShortcutMenu()

            // Ids follow list order, 1 through 8 here, and addQuizMenu uses 9.
            menu.id = 1
            menu.title = "Absensi"
            menu.iconResource = R.drawable.ic_bodyoffice
            menu.clickListener = object : ShortcutMenu.OnClickListener {
                override fun onClick(context: Context) {
                    // Switches to navigation index 1 inside the hosting activity instead of
                    // launching a new screen; when the context is not an Activity the click does
                    // nothing.
                    if (context is Activity) {
                        (context as MainActivity).switchNavigation(1)
                    }
                }
            }
            list.add(menu)

            menu = ShortcutMenu()
            menu.id = 2
            menu.title = "Penugasan"
            menu.iconResource = R.drawable.ic_briefcase_icon
            menu.clickListener = object : ShortcutMenu.OnClickListener {
                override fun onClick(context: Context) {
                    // alreadyClockIn is captured at build time, not re-read on click. For example,
                    // a list built with false keeps showing the toast after the user clocks in
                    // until fetchV2 runs again.
                    if (alreadyClockIn)
                        context.startActivity(Intent(context, AssignmentActivity::class.java))
                    else
                        context.toast("Kamu belum absen masuk")
                }
            }
            list.add(menu)

            menu = ShortcutMenu()
            menu.id = 3
            menu.title = "Tambah Toko"
            menu.iconResource = R.drawable.ic_add_shop_icon
            menu.clickListener = object : ShortcutMenu.OnClickListener {
                override fun onClick(context: Context) {
                    if (alreadyClockIn)
                        context.startActivity(Intent(context, AddStoreActivity::class.java))
                    else
                        context.toast("Kamu belum absen masuk")
                }
            }
            list.add(menu)

            menu = ShortcutMenu()
            menu.id = 4
            menu.title = "Dokumentasi"
            menu.iconResource = R.drawable.ic_gallery_icon
            menu.clickListener = object : ShortcutMenu.OnClickListener {
                override fun onClick(context: Context) {
                    if (alreadyClockIn)
                        context.startActivity(Intent(context, DocumentationsActivity::class.java))
                    else
                        context.toast("Kamu belum absen masuk")
                }
            }
            list.add(menu)

            menu = ShortcutMenu()
            menu.id = 5
            menu.title = "Pelanggan"
            menu.iconResource = R.drawable.ic_add_user_icon
            menu.clickListener = object : ShortcutMenu.OnClickListener {
                override fun onClick(context: Context) {
                    if (alreadyClockIn)
                        context.startActivity(Intent(context, CustomersActivity::class.java))
                    else
                        context.toast("Kamu belum absen masuk")
                }
            }
            list.add(menu)

            menu = ShortcutMenu()
            menu.id = 6
            menu.title = "Survei"
            menu.iconResource = R.drawable.ic_briefing_icon
            menu.clickListener = object : ShortcutMenu.OnClickListener {
                override fun onClick(context: Context) {
                    if (alreadyClockIn)
                        context.startActivity(Intent(context, SurveyAssignmentActivity::class.java))
                    else
                        context.toast("Kamu belum absen masuk")
                }
            }
            list.add(menu)

            menu = ShortcutMenu()
            menu.id = 7
            menu.title = "Penjualan"
            menu.iconResource = R.drawable.ic_briefcase_icon
            // This is the only entry that launches an activity with no clock-in check.
            menu.clickListener = object : ShortcutMenu.OnClickListener {
                override fun onClick(context: Context) {
                    val intent = Intent(context, SalesActivity::class.java)
                    // SalesActivity receives isFromAssignment set to false when opened from this
                    // shortcut.
                    intent.putExtra("isFromAssignment", false)
                    context.startActivity(intent)
                }
            }
            list.add(menu)

            menu = ShortcutMenu()
            menu.id = 8
            menu.title = "Target Penjualan"
            menu.iconResource = R.drawable.ic_target_sales_icon
            menu.clickListener = object : ShortcutMenu.OnClickListener {
                override fun onClick(context: Context) {
                    if (alreadyClockIn)
                        context.startActivity(Intent(context, TargetSalesActivity::class.java))
                    else
                        context.toast("Kamu belum absen masuk")
                }
            }
            list.add(menu)

            return list
        }

        fun addQuizMenu(onQuizClicked: () -> Unit): ShortcutMenu {
            val menu = ShortcutMenu()
            menu.id = 9
            menu.title = "Quiz"
            menu.iconResource = R.drawable.ic_quiz
            menu.clickListener = object : ShortcutMenu.OnClickListener {
                override fun onClick(context: Context) {
                    onQuizClicked()
                }
            }

            return menu
        }
    }
}
