/*
 * Draws a camera-framing overlay on top of whatever the child views draw. It strokes an
 * accent-coloured rounded phone outline in the centre, then erases the inside of that outline so
 * it becomes a transparent window. The outline size comes from calculateShapeSize, chosen by the
 * current photo part and scaled from the view width. A white focus ring can be drawn at caller-set
 * coordinates while its flag is on. The setters only store state, which is read on the next draw
 * pass.
 */
package uk.obdadex.autograding.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import uk.obdadex.autograding.R
import uk.obdadex.autograding.photoset.PhotoParts

class PhoneMaskView : ViewGroup {
	constructor(context: Context) : super(context)
	constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
	constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)
	
	private var photoPart: PhotoParts = PhotoParts.Front
	
	fun setPhotoPart(photoPart: PhotoParts) {
		this.photoPart = photoPart
	}
	
	private var focusCircleX: Float = 0.0f
	private var focusCircleY: Float = 0.0f
	
	/**
	 * Centre of the focus ring in this view's pixel coordinates. It is drawn only while
	 * showFocusCircle is true.
	 */
	fun setCoordinates(x: Float, y: Float) {
		focusCircleX = x
		focusCircleY = y
	}
	
	private var showFocusCircle = false
	
	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
	}

	override fun shouldDelayChildPressedState(): Boolean {
		return false
	}
	
	override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
	}
	
	override fun dispatchDraw(canvas: Canvas) {
		super.dispatchDraw(canvas)
		// The software layer lets the CLEAR paint below erase this view's own pixels, so the hole
		// comes out transparent.
		setLayerType(LAYER_TYPE_SOFTWARE, null)
		
		val width = width
		val photoShape = calculateShapeSize(photoPart, width)
		val height = photoShape.height
		val shapeWidth = photoShape.width
		val cornerRadius = photoShape.cornerRadius
		
		//CLEAR PAINT
		val clearPaint = Paint().apply {
			isAntiAlias = true
			xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
		}
		
		// Centres the shape in the view, and integer division drops odd pixels. For example, a 435
		// x 870 shape in a 1000 x 1600 view gives left 283, right 717, top 365 and bottom 1235.
		val center = Point(getWidth() / 2, getHeight() / 2)
		val left = (center.x - shapeWidth / 2).toFloat()
		val top = (center.y - height / 2).toFloat()
		val right = (center.x + shapeWidth / 2).toFloat()
		val bottom = (center.y + height / 2).toFloat()
		val boundedRect = RectF(left, top, right, bottom)
		val boundedRect2 = RectF(left, top, right, bottom)
		
		// ROUNDED CORNERS
		val dashedPaint = Paint().apply {
			isAntiAlias = true
			strokeWidth = SHAPE_STROKE_WIDTH.toFloat()
			color = ContextCompat.getColor(context, R.color.colorAccent)
			style = Paint.Style.STROKE
		}
		
		val stroke = 
			Path().apply {
				addRoundRect(boundedRect2, cornerRadius.toFloat(), cornerRadius.toFloat(), Path.Direction.CW)
			}
		
		// The outline is stroked before the hole is cleared. Because the stroke is centred on the
		// path, the CLEAR fill removes its inner half, leaving only the outer 3 px of the 6 px
		// stroke visible.
		canvas.drawPath(stroke, dashedPaint)
		canvas.drawRoundRect(boundedRect, cornerRadius.toFloat(), cornerRadius.toFloat(), clearPaint) //hole
		
		// Drawn last so the ring is not erased by the hole.
		if (showFocusCircle) {
			drawFocusCircle(canvas)
		}
	}
	
	private fun drawFocusCircle(canvas: Canvas) {
		val focusCirclePaint = Paint().apply {
			color = Color.WHITE
			strokeWidth = FOCUS_CIRCLE_STROKE_WIDTH.toFloat()
			isAntiAlias = true
			style = Paint.Style.STROKE
		}
		
		canvas.drawCircle(focusCircleX, focusCircleY, FOCUS_CIRCLE_RADIUS.toFloat(), focusCirclePaint)
	}
	
	fun showFocusCircle() {
		showFocusCircle = true
	}
	
	fun hideFocusCircle() {
		showFocusCircle = false
	}
	
	companion object {
		private const val TOP_BOTTOM_HEIGHT_MULTIPLIER = .78f
		private const val TOP_BOTTOM_WIDTH_MULTIPLIER = .14f
		
		private const val BASIC_HEIGHT_MULTIPLIER = .87f
		private const val LEFT_RIGHT_WIDTH_MULTIPLIER = .075f
		private const val FRONT_BACK_WIDTH_MULTIPLIER = .5f
		
		private const val BIG_CORNER_RADIUS = 64
		private const val SMALL_CORNER_RADIUS = 32
		
		private const val FOCUS_CIRCLE_RADIUS: Int = 65
		private const val FOCUS_CIRCLE_STROKE_WIDTH: Int = 2
		
		const val SHAPE_STROKE_WIDTH: Int = 6
		
		/**
		 * Sizes the outline from the view width alone, truncating the Float results to Int. For a
		 * 1000 px wide view, Front/Back gives 435 x 870 with radius 32 and Left/Right gives 65 x
		 * 870. Top/Bottom gives 109 x 780 with radius 64, and any other part gives a 1000 px
		 * square with no rounding.
		 */
		fun calculateShapeSize(photoPart: PhotoParts, viewWidth: Int): PhoneShape {
			var cornerRadius = SMALL_CORNER_RADIUS
			val shapeHeight: Float
			val shapeWidth: Float
			when(photoPart) {
				PhotoParts.Top, PhotoParts.Bottom -> {
					shapeHeight = viewWidth * TOP_BOTTOM_HEIGHT_MULTIPLIER
					shapeWidth = shapeHeight * TOP_BOTTOM_WIDTH_MULTIPLIER
					cornerRadius = BIG_CORNER_RADIUS
				}
				PhotoParts.Right, PhotoParts.Left -> {
					shapeHeight = viewWidth * BASIC_HEIGHT_MULTIPLIER
					shapeWidth = shapeHeight * LEFT_RIGHT_WIDTH_MULTIPLIER
				}
				PhotoParts.Front, PhotoParts.Back -> {
					shapeHeight = viewWidth * BASIC_HEIGHT_MULTIPLIER
					shapeWidth = shapeHeight * FRONT_BACK_WIDTH_MULTIPLIER
				}
				else -> {
					shapeWidth = viewWidth.toFloat()
					shapeHeight = shapeWidth
					cornerRadius = 0
				}
			}

			return PhoneShape(
				width = shapeWidth.toInt(),
				height = shapeHeight.toInt(), cornerRadius
			)
		}
	}
}
