/*
 * Stand-in for CameraX (androidx.camera.core, .lifecycle and .view), which no registry here serves.
 * The camera is a device, so this is a plain stand-in with the members the app calls: use cases are
 * bound to a lifecycle, focus and metering always succeed at once, the torch lights the scene, and
 * ImageCapture writes a real JPEG (with EXIF tags) of a frame that CameraSensor renders itself.
 */
package androidx.camera.core

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import androidx.exifinterface.media.ExifInterface
import com.google.common.util.concurrent.ListenableFuture
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

object AspectRatio {
    const val RATIO_4_3 = 0
}

class CameraSelector private constructor(val lensFacing: Int) {
    class Builder {
        private var lensFacing = LENS_FACING_BACK
        fun requireLensFacing(lensFacing: Int) = apply { this.lensFacing = lensFacing }
        fun build() = CameraSelector(lensFacing)
    }

    companion object {
        const val LENS_FACING_BACK = 1
    }
}

abstract class UseCase {
    internal var camera: Camera? = null
}

class Preview private constructor() : UseCase() {
    internal var surfaceProvider: SurfaceProvider? = null

    fun setSurfaceProvider(surfaceProvider: SurfaceProvider) {
        this.surfaceProvider = surfaceProvider
        // Unlike CameraX, whose provider gets a SurfaceRequest to fill, this stub hands over the
        // bound camera at once on the calling thread, or null if none is bound yet.
        surfaceProvider.onSurfaceRequested(camera)
    }

    /** Receives the camera whose frames to show, or null when the stream stops. */
    fun interface SurfaceProvider {
        fun onSurfaceRequested(camera: Camera?)
    }

    class Builder {
        fun setTargetAspectRatio(aspectRatio: Int) = this
        fun build() = Preview()
    }
}

class ImageCapture private constructor() : UseCase() {

    fun takePicture(options: OutputFileOptions, executor: Executor, callback: OnImageSavedCallback) {
        val camera = camera
        if (camera == null) {
            executor.execute { callback.onError(ImageCaptureException("Not bound to a camera")) }
            return
        }
        val torch = camera.cameraControl.torch
        SENSOR_THREAD.execute {
            try {
                CameraSensor.capture(options.file, torch)
                executor.execute { callback.onImageSaved(OutputFileResults()) }
            } catch (e: Exception) {
                executor.execute { callback.onError(ImageCaptureException(e.toString())) }
            }
        }
    }

    class OutputFileOptions private constructor(internal val file: File) {
        class Builder(private val file: File) {
            fun build() = OutputFileOptions(file)
        }
    }

    /**
     * This is empty here, whereas CameraX's result also carries the saved file's Uri.
     */
    class OutputFileResults internal constructor()

    interface OnImageSavedCallback {
        fun onImageSaved(output: OutputFileResults)
        fun onError(exception: ImageCaptureException)
    }

    class Builder {
        fun setCaptureMode(captureMode: Int) = this
        /**
         * Capture mode and aspect ratio are ignored, unlike in CameraX, which uses both; every
         * picture is CameraSensor's fixed 1200 by 1600 frame.
         */
        fun setTargetAspectRatio(aspectRatio: Int) = this
        fun build() = ImageCapture()
    }

    companion object {
        const val CAPTURE_MODE_MINIMIZE_LATENCY = 1
        private val SENSOR_THREAD = Executors.newSingleThreadExecutor()
    }
}

class ImageCaptureException(message: String) : Exception(message)

class Camera internal constructor() {
    val cameraControl = CameraControl()
}

class CameraControl internal constructor() {
    @Volatile
    internal var torch = false
    internal var onTorchChanged: () -> Unit = {}

    fun enableTorch(torch: Boolean): ListenableFuture<Void?> {
        this.torch = torch
        onTorchChanged()
        return ImmediateFuture(null)
    }

    fun startFocusAndMetering(action: FocusMeteringAction): ListenableFuture<FocusMeteringResult> =
        ImmediateFuture(FocusMeteringResult(true))
}

class FocusMeteringAction private constructor(val point: MeteringPoint) {
    class Builder(private val point: MeteringPoint, flags: Int) {
        /**
         * The duration and the flags are ignored, unlike CameraX, which cancels the focus lock
         * after the given time.
         */
        fun setAutoCancelDuration(duration: Long, unit: TimeUnit) = this
        fun build() = FocusMeteringAction(point)
    }

    companion object {
        const val FLAG_AF = 1
    }
}

class FocusMeteringResult internal constructor(val isFocusSuccessful: Boolean)

class MeteringPoint internal constructor(val x: Float, val y: Float)

abstract class MeteringPointFactory {
    abstract fun createPoint(x: Float, y: Float): MeteringPoint
}

/** A future that is done when it is made. */
internal class ImmediateFuture<V>(private val value: V) : ListenableFuture<V> {
    override fun addListener(listener: Runnable, executor: Executor) = executor.execute(listener)
    override fun cancel(mayInterruptIfRunning: Boolean) = false
    override fun isCancelled() = false
    override fun isDone() = true
    override fun get() = value
    override fun get(timeout: Long, unit: TimeUnit) = value
}

/**
 * The scene in front of the stand-in camera: a phone on a plain table, brighter with the torch
 * on.
 */
internal object CameraSensor {
    private const val WIDTH = 1200
    private const val HEIGHT = 1600

    fun draw(canvas: Canvas, width: Int, height: Int, torch: Boolean) {
        canvas.drawColor(if (torch) Color.rgb(236, 232, 222) else Color.rgb(150, 146, 138))
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.rgb(34, 34, 40)
        val phone = RectF(width * 0.3f, height * 0.2f, width * 0.7f, height * 0.8f)
        canvas.drawRoundRect(phone, width * 0.05f, width * 0.05f, paint)
    }

    fun capture(file: File, torch: Boolean) {
        val frame = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888)
        draw(Canvas(frame), WIDTH, HEIGHT, torch)
        file.parentFile?.mkdirs()
        file.outputStream().use { frame.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        val exif = ExifInterface(file.absolutePath)
        exif.setAttribute(ExifInterface.TAG_MODEL, "Stand-in camera")
        exif.setAttribute(ExifInterface.TAG_PHOTOGRAPHIC_SENSITIVITY, if (torch) "100" else "400")
        exif.setAttribute(ExifInterface.TAG_EXPOSURE_TIME, if (torch) "0.008" else "0.033")
        exif.setAttribute(ExifInterface.TAG_DATETIME, SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).format(Date()))
        exif.saveAttributes()
    }
}
