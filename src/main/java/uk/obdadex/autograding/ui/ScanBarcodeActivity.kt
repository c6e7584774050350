/*
 * Shows a barcode scanner through the embedded ZXing CaptureActivity with a custom layout, plus a
 * back button that runs the normal back behaviour.
 */
package uk.obdadex.autograding.ui

import android.os.Bundle
import android.widget.ImageButton
import com.journeyapps.barcodescanner.CaptureActivity
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import uk.obdadex.autograding.R

class ScanBarcodeActivity : CaptureActivity() {

    /**
     * CaptureActivity calls this to get its scanner view, so the layout must contain barcode_view.
     */
    override fun initializeContent(): DecoratedBarcodeView {
        setContentView(R.layout.custom_barcode_layout)
        return findViewById(R.id.barcode_view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        backButtonOnClickListener()
    }

    private fun backButtonOnClickListener() {
        val backImageButton = findViewById<ImageButton>(R.id.back_image_button)
        backImageButton.setOnClickListener { onBackPressed() }
    }
}
