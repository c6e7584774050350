package uk.obdadex.autograding.utils

import android.content.Context
import android.util.AttributeSet
import com.imagezoom.ImageViewTouch

/**
 * The zoomable photo of a preview page.
 */
class CustomImageViewTouch(context: Context, attrs: AttributeSet?) : ImageViewTouch(context, attrs)
