// Stand-in for PhotoView (com.github.chrisbanes.photoview.PhotoView): an image view that reports
// taps with the tap position as fractions of the view's width and height.
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

fun interface OnPhotoTapListener {
    fun onPhotoTap(view: ImageView, x: Float, y: Float)
}

class PhotoView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    private var photoTapListener: OnPhotoTapListener? = null
    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // Here x and y are fractions of the view's width and height, and every tap is
            // reported. PhotoView gives them as fractions of the displayed image and sends taps
            // outside the image to a separate outside-tap listener.
            photoTapListener?.onPhotoTap(this@PhotoView, e.x / width, e.y / height)
            return true
        }
    })

    fun setOnPhotoTapListener(listener: OnPhotoTapListener?) {
        photoTapListener = listener
    }

    @Suppress("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean = detector.onTouchEvent(event) || super.onTouchEvent(event)
}
