/*
 * A QR scanner screen built on CaptureActivity with its own layout and a plain back button that
 * acts like the system back.
 */
package uk.obdadex.autograding.ui

import android.os.Bundle
import android.widget.Button
import com.journeyapps.barcodescanner.CaptureActivity
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import uk.obdadex.autograding.R

class ScanQrActivity : CaptureActivity() {

    /**
     * The scanner view comes from this layout's barcode_view, which CaptureActivity uses.
     */
    override fun initializeContent(): DecoratedBarcodeView {
        setContentView(R.layout.scan_qr_layout)
        return findViewById(R.id.barcode_view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        backButtonOnClickListener()
    }

    private fun backButtonOnClickListener() {
        val backButton = findViewById<Button>(R.id.back_button)
        backButton.setOnClickListener { onBackPressed() }
    }
}
