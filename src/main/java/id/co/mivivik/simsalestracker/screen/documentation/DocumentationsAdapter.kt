/*
 * Binds each DocumentationItem to the model_documentation row. It shows the title and renders the
 * same dateTime twice: once as a short date through toShortFormat and once as an hour through
 * toTimeFormat.
 */
package id.co.mivivik.simsalestracker.screen.documentation

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.helper.toShortFormat
import id.co.mivivik.simsalestracker.helper.toTimeFormat
import id.co.mivivik.simsalestracker.model.documentation.DocumentationItem

class DocumentationsAdapter : BaseQuickAdapter<DocumentationItem, BaseViewHolder>(R.layout.model_documentation) {

    override fun convert(helper: BaseViewHolder, item: DocumentationItem) {
        // Each setText returns the holder, which lets the three bindings chain.
        helper.setText(R.id.titleTV, item.title)
                .setText(R.id.dateTimeTV, item.dateTime.toShortFormat())
                .setText(R.id.tvHour, item.dateTime.toTimeFormat())
    }
}
