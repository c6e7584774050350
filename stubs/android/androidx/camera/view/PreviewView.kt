/*
 * Stand-in for CameraX's PreviewView (see androidx/camera/core/CameraX.kt): shows what the bound
 * camera sees and reports whether it streams.
 */
package androidx.camera.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.camera.core.Camera
import androidx.camera.core.CameraSensor
import androidx.camera.core.MeteringPoint
import androidx.camera.core.MeteringPointFactory
import androidx.camera.core.Preview
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class PreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var camera: Camera? = null
    private val streamState = MutableLiveData(StreamState.IDLE)

    val previewStreamState: LiveData<StreamState> get() = streamState

    val surfaceProvider = Preview.SurfaceProvider { camera ->
        this.camera = camera
        camera?.cameraControl?.onTorchChanged = { postInvalidate() }
        streamState.value = if (camera == null) StreamState.IDLE else StreamState.STREAMING
        invalidate()
    }

    val meteringPointFactory = object : MeteringPointFactory() {
        override fun createPoint(x: Float, y: Float) =
            MeteringPoint(x / width.coerceAtLeast(1), y / height.coerceAtLeast(1))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(suggestedMinimumHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val camera = camera ?: return
        CameraSensor.draw(canvas, width, height, camera.cameraControl.torch)
    }

    enum class StreamState { IDLE, STREAMING }
}
