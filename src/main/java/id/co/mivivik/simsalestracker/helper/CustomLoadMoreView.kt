package id.co.mivivik.simsalestracker.helper

import com.chad.library.adapter.base.loadmore.LoadMoreView
import id.co.mivivik.simsalestracker.R

/** The list footer of footer_rv: loading, failed (tap to retry) and no-more states. */
class CustomLoadMoreView : LoadMoreView() {
    override fun getLayoutId(): Int = R.layout.footer_rv

    override fun getLoadingViewId(): Int = R.id.load_more_loading_view

    override fun getLoadFailViewId(): Int = R.id.load_more_load_fail_view

    override fun getLoadEndViewId(): Int = R.id.load_more_load_end_view
}
