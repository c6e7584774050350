/*
 * Stand-in for CameraX's ProcessCameraProvider (see androidx/camera/core/CameraX.kt): binds use
 * cases to a lifecycle and unbinds them when it is destroyed.
 */
package androidx.camera.lifecycle

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImmediateFuture
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture

class ProcessCameraProvider private constructor() {
    private val bound = ArrayList<UseCase>()

    fun bindToLifecycle(owner: LifecycleOwner, selector: CameraSelector, vararg useCases: UseCase): Camera {
        val camera = Camera()
        for (useCase in useCases) {
            useCase.camera = camera
            bound.add(useCase)
            if (useCase is Preview) useCase.surfaceProvider?.onSurfaceRequested(camera)
        }
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) useCases.forEach { unbind(it) }
        })
        return camera
    }

    fun unbindAll() {
        ArrayList(bound).forEach { unbind(it) }
    }

    private fun unbind(useCase: UseCase) {
        if (!bound.remove(useCase)) return
        useCase.camera = null
        if (useCase is Preview) useCase.surfaceProvider?.onSurfaceRequested(null)
    }

    companion object {
        private val instance = ProcessCameraProvider()

        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> = ImmediateFuture(instance)
    }
}
