/*
 * Renders a barcode bitmap from a code, a format, a background colour and a corner radius. Each
 * setter ignores unchanged values and otherwise regenerates the image. Generation runs on the IO
 * dispatcher, and the result is applied on the main thread. Starting a new job cancels the
 * previous one, so only the latest inputs reach the view. Detaching cancels the job, and
 * reattaching relaunches it if it had been cancelled.
 */
package com.ixtafen.core.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.ui.utils.BarcodeFormat
import app.ext.getThemeAttribute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.binding2.generateBarcodeBitmap

class LordaLixView(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs) {

    private var code: String? = null
    private var format: BarcodeFormat? = null
    private var cornerRadius: Float
    private var backgroundColor: Int
    /**
     * Main.immediate keeps setImageBitmap on the main thread. SupervisorJob stops one failed
     * generation from cancelling the scope, so later launches still run.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
    private var job: Job? = null

    fun setCode(code: String?) {
        if (this.code == code) return

        this.code = code
        updateCodeImage()
    }

    fun setCodeCornerRadius(cornerRadius: Float) {
        if (this.cornerRadius == cornerRadius) return

        this.cornerRadius = cornerRadius
        updateCodeImage()
    }

    fun setCodeFormat(value: BarcodeFormat?) {
        if (format == value) return

        format = value
        updateCodeImage()
    }

    /**
     * The check uses the resolved colour int, so two resources with the same colour do not trigger
     * a regeneration.
     */
    fun setCodeBackgroundColor(colorResource: ColorResource){
        val colorInt = colorResource.resolve(context)

        if(backgroundColor == colorInt) return
        this.backgroundColor = colorInt
        updateCodeImage()
    }

    private fun updateCodeImage() {
        // An unset or empty code, or a missing format, only logs and keeps whatever bitmap is
        // already shown.
        if (code.isNullOrEmpty()) {
            Logger.instance.log("Code is not set")
            return
        }

        if (format == null)  {
            Logger.instance.log("Barcode format is not set")
            return
        }

        // Snapshot of the inputs, so that the background work uses the values in effect at launch.
        val currentCode = code!!
        val currentFormat = format!!
        val currentBackgroundColor = backgroundColor
        val currentCornerRadius = cornerRadius
        job?.cancel()
        job = scope.launch {
            val bitmap = withContext(Dispatchers.IO) {
                generateBarcodeBitmap(
                    currentCode,
                    currentFormat,
                    currentBackgroundColor,
                    currentCornerRadius != 0f,
                    currentCornerRadius
                )
            }

            setImageBitmap(bitmap)
            // The view becomes visible once a bitmap has arrived.
            visibility = VISIBLE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Regenerates only when the last job was cancelled, for example by a detach. A completed
        // job or no job at all leaves the image as it is.
        if (job?.isCancelled == true) updateCodeImage()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        job?.cancel()
    }

    init {
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.LordaLixView, 0, 0)
        // The 8f fallback is passed straight through as a pixel value.
        cornerRadius = styledAttributes.getDimension(R.styleable.LordaLixView_codeCornerRadius, 8f)
        // When the attribute is absent, the colour falls back to the theme's
        // lordaLixBackgroundColor.
        backgroundColor = styledAttributes.getColor(
            R.styleable.LordaLixView_codeBackgroundColor,
            context.getThemeAttribute(R.attr.lordaLixBackgroundColor)
        )
        styledAttributes.recycle()
    }
}
