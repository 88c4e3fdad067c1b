/*
 * Binds incentive rows and shows a shared download state on the one row whose item is being
 * downloaded. Every row watches the view model's download LiveData, and reacts only when its
 * current item is the same object as the view model's downloading item. Loading shows a progress
 * bar. Failure restores the download icon. Success marks the item downloaded, posts a notification
 * and shows a dialog that can open the file.
 */
package id.co.mivivik.simsalestracker.screen.incentive

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.wada811.immutablependingintent.ImmutablePendingIntent
import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.helper.Utils
import id.co.mivivik.simsalestracker.helper.ViewState
import id.co.mivivik.simsalestracker.helper.click
import id.co.mivivik.simsalestracker.helper.toast
import id.co.mivivik.simsalestracker.model.incentive.IncentiveData
import id.co.mivivik.simsalestracker.utils.ViewLocalFilesUtil
import id.co.mivivik.simsalestracker.utils.showShortSnackbar
import java.io.File
import timber.log.Timber

/**
 * The view model holds the download state; the activity is the lifecycle owner and context for
 * dialogs and files.
 */
class IncentiveAdapter(
    private val vm: IncentiveViewModel,
    val incentiveActivity: IncentiveActivity
) : BaseQuickAdapter<IncentiveData, BaseViewHolder>(R.layout.item_incentive) {
    override fun convert(helper: BaseViewHolder, item: IncentiveData) {
        val parentView = helper.getView<CardView>(R.id.lyt_parent)
        val progress = helper.getView<LinearProgressIndicator>(R.id.itemProgress)
        val download = helper.getView<ImageView>(R.id.ivDownload)
        val downloaded = helper.getView<ImageView>(R.id.ivDownloaded)
        // Rows are recycled, so the icon is reset on every bind from the item's own flag.
        downloaded.isVisible = item.isDownloaded
        helper.setText(R.id.tvName, item.name)
            .setText(R.id.tvPeriode, item.periode)
            .addOnClickListener(R.id.ivDownload)
        // Each row observes once, until the activity is destroyed, and acts only while it shows
        // the item being downloaded; the item is let go once its download ends.
        val observing = parentView.tag != null
        // The card keeps its tag when recycled, so a rebound row skips observing again; without it
        // every bind would stack another observer.
        parentView.tag = vm
        if (!observing) vm.downloadIncentiveLiveData.observe(incentiveActivity) { state ->
            val item = data.getOrNull(helper.adapterPosition - headerLayoutCount)
            if (item == null || item !== vm.downloadingItem) return@observe
            // Clearing on a final state means a later observer, which receives the last value
            // replayed, finds no matching item and ignores it.
            if (state !is ViewState.Loading) vm.downloadingItem = null
            when (state) {
                is ViewState.Loading -> {
                    progress.isVisible = true
                    download.isVisible = false
                    downloaded.isVisible = false
                    showShortSnackbar(parentView, "Mengunduh Rekap Insentif...")
                }
                is ViewState.Failed -> {
                    Timber.i("Error Download ${state.message}")
                    // Invisible rather than gone, so the row keeps its height after the bar hides.
                    progress.isInvisible = true
                    download.isVisible = true
                    downloaded.isVisible = false
                    showShortSnackbar(parentView, "Error Download : ${state.message}")
                }
                is ViewState.Success -> {
                    // Stored on the item so a later bind restores the downloaded icon.
                    item.isDownloaded = true
                    progress.isInvisible = true
                    download.isVisible = false
                    downloaded.isVisible = true
                    state.data?.let { file ->
                        downloaded.click {
                            ViewLocalFilesUtil.openFile(incentiveActivity, file)
                        }
                        showDialogSuccess(file)
                    }
                }
            }
        }
    }

    internal fun showDialogSuccess(file: File) {
        // The notification is posted before the dialog appears.
        createNotification("${file.name}.pdf", incentiveActivity, file)
        incentiveActivity.apply {
            MaterialDialog(this).show {
                // Tapping outside or pressing back does not close it; only the two buttons do.
                cancelOnTouchOutside(false)
                cancelable(false)
                cornerRadius(14f)
                title(text = "Sukses")
                message(text = "Rekap insentif berhasil di unduh dan disimpan di folder Download")
                positiveButton(text = "Lihat") {
                    it.dismiss()
                    ViewLocalFilesUtil.openFile(incentiveActivity, file)
                }
                negativeButton(text = "Tutup")
                // Ties the dialog to the activity so it is dismissed when the activity is
                // destroyed.
                lifecycleOwner(incentiveActivity)
            }
        }
    }

    private fun createNotification(title: String, context: Context, receiptFile: File?) {
        // From showDialogSuccess both checks pass, since the title always ends in ".pdf" and the
        // file is non-null.
        if (title.isNotEmpty() && receiptFile != null) {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // The authority must match a provider declared for the app; the content URI with
                // the read grant lets another app open the file.
                val pdfURI = FileProvider.getUriForFile(
                    context,
                    "id.co.mivivik.simsalestracker.provider",
                    receiptFile
                )
                setDataAndType(pdfURI, "application/pdf")
            }

            // With request code 0 and notification id 0, each download replaces the previous
            // notification and its intent, which works once.
            val pendingIntent = ImmutablePendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_ONE_SHOT
            )
            val alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val mBuilder =
                NotificationCompat.Builder(context, "id.co.mivivik.simsalestracker.ANDROID")
                    .setSmallIcon(R.drawable.ic_round_file_download_24)
                    .setContentTitle(title)
                    .setContentText(context.getString(R.string.download_complete))
                    .setAutoCancel(true)
                    .setChannelId("id.co.mivivik.simsalestracker.ANDROID")
                    .setSound(alarmSound)
                    .setContentIntent(pendingIntent)
            Utils.getNotificationManager(context).notify(0, mBuilder.build())
        } else {
            toast(context, "Error while downloading file. Please try again.")
        }
    }
}
