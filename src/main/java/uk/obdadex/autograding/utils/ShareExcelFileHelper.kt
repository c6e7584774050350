/*
 * Exports photoset metadata to an .xlsx spreadsheet with Apache POI and offers it through the
 * system share sheet. Both entry points build one sheet with a bold header row and one bordered
 * row per photoset, then set column widths. They then write the workbook to a fixed file in the
 * external cache and launch a chooser with a FileProvider URI to that file. Each export overwrites
 * the previous file. The progress bar passed in is hidden whether the write succeeds or fails with
 * an IOException.
 */
package uk.obdadex.autograding.utils

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast

import androidx.core.content.FileProvider

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList

import org.apache.poi.ss.usermodel.BorderStyle
import org.apache.poi.ss.usermodel.Row
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.usermodel.Workbook
import org.apache.poi.xssf.usermodel.XSSFCellStyle
import org.apache.poi.xssf.usermodel.XSSFFont
import org.apache.poi.xssf.usermodel.XSSFWorkbook

import uk.obdadex.autograding.R
import uk.obdadex.swagger.model.PhotosetMetaVM

object ShareExcelFileHelper {
	fun sharePhotoSetsExcelFile(selectedPhotosets: ArrayList<PhotosetMetaVM>, context: Context, progressBar: ProgressBar) {
		val workbook: Workbook = XSSFWorkbook()
		val sheet = workbook.createSheet("photosets")

		// Styles are created once per workbook and shared by every cell rather than made per cell.
		val headerCellStyle = getHeaderCellStyle(workbook)
		val regularCellStyle = getRegularCellStyle(workbook)

		createHeaderRow(headerCellStyle, sheet)

		// Row 0 is the header, so photoset i goes to row i + 1, and an empty list yields a
		// header-only sheet.
		for (i in 0 until selectedPhotosets.size) {
			createPhotoSetRow(regularCellStyle, sheet, selectedPhotosets[i], i)
		}

		setColumnSizes(sheet)
		saveFileAndOpenShareDialog(workbook, context, progressBar)
	}

	fun sharePhotoSetsExcelFile(selectedPhotoset: PhotosetMetaVM, context: Context, progressBar: ProgressBar) {
		val workbook: Workbook = XSSFWorkbook()
		val sheet = workbook.createSheet("photosets")

		val headerCellStyle = getHeaderCellStyle(workbook)
		val regularCellStyle = getRegularCellStyle(workbook)

		createHeaderRow(headerCellStyle, sheet)
		createPhotoSetRow(regularCellStyle, sheet, selectedPhotoset, 0)


		setColumnSizes(sheet)
		saveFileAndOpenShareDialog(workbook, context, progressBar)
	}

	private fun saveFileAndOpenShareDialog(workbook: Workbook, context: Context, progressBar: ProgressBar) {
		try {
			val file: File = getExcelFile(context)
			file.createNewFile()
			// Closes the output stream and then the workbook once written. The result of
			// createNewFile is not needed, because FileOutputStream creates or truncates the file
			// anyway.
			workbook.use { FileOutputStream(file).use { fileOut -> workbook.write(fileOut) } }
			progressBar.visibility = View.INVISIBLE
			// Runs only after write returns, so the shared URI refers to the finished file.
			openShareDialog(context)
		} catch (e: IOException) {
			e.printStackTrace()
			progressBar.visibility = View.INVISIBLE
			Toast.makeText(context, R.string.something_went_wrong_text, Toast.LENGTH_SHORT).show()
		}
	}

	/**
	 * The same path is used for writing and for building the share URI, so both must keep using
	 * this method.
	 */
	private fun getExcelFile(context: Context): File {
		return File(context.getExternalCacheDir(), "autograde_device_list.xlsx")
	}

	private fun openShareDialog(context: Context) {
		try {
			val shareIntent = Intent()
			shareIntent.action = Intent.ACTION_SEND
			shareIntent.putExtra(
				Intent.EXTRA_STREAM,
				FileProvider.getUriForFile(
					context,
					"uk.obdadex.autograde.provider",
					getExcelFile(context)
				)
			)
			shareIntent.type = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
			context.startActivity(Intent.createChooser(shareIntent, "Share!"))
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	/**
	 * Widths are in 1/256 of a character, so 7500 fits about 29 characters and 3200 about 12.
	 * Column 3 keeps the default width.
	 */
	private fun setColumnSizes(sheet: Sheet) {
		sheet.setColumnWidth(0, 7500)
		sheet.setColumnWidth(1, 7500)
		sheet.setColumnWidth(2, 3200)
		sheet.setColumnWidth(4, 3200)
	}

	private fun getRegularCellStyle(workbook: Workbook): XSSFCellStyle {
		val regularCellStyle = workbook.createCellStyle() as XSSFCellStyle
		regularCellStyle.borderTop = BorderStyle.THIN
		regularCellStyle.borderBottom = BorderStyle.THIN
		regularCellStyle.borderLeft = BorderStyle.THIN
		regularCellStyle.borderRight = BorderStyle.THIN
		return regularCellStyle
	}

	private fun getHeaderCellStyle(workbook: Workbook): XSSFCellStyle {
		val headerCellStyle = workbook.createCellStyle() as XSSFCellStyle
		headerCellStyle.borderTop = BorderStyle.THIN
		headerCellStyle.borderBottom = BorderStyle.THIN
		headerCellStyle.borderLeft = BorderStyle.THIN
		headerCellStyle.borderRight = BorderStyle.THIN

		val headerFont: XSSFFont = workbook.createFont() as XSSFFont
		headerFont.fontHeightInPoints = 12.toShort()
		headerFont.bold = true
		headerCellStyle.setFont(headerFont)

		return headerCellStyle
	}

	private fun createHeaderRow(cellStyle: XSSFCellStyle, sheet: Sheet) {
		val headerRow = sheet.createRow(0)
		createCell(cellStyle, headerRow, "Device Name", 0)
		createCell(cellStyle, headerRow, "Barcode", 1)
		createCell(cellStyle, headerRow, "Date", 2)
		createCell(cellStyle, headerRow, "Grade", 3)
		createCell(cellStyle, headerRow, "User Grade", 4)
	}

	private fun createPhotoSetRow(
		cellStyle: XSSFCellStyle,
		sheet: Sheet,
		photoSet: PhotosetMetaVM,
		i: Int
	) {
		val row = sheet.createRow(i + 1)
		createCell(cellStyle, row, photoSet.photoset.deviceName, 0)
		createCell(cellStyle, row, photoSet.photoset.barcode, 1)
		createCell(
			cellStyle,
			row,
			if (photoSet.date.dateCreate != null) Utils.formatDate(photoSet.date.dateCreate.toDouble()) else "",
			2
		)
		createCell(cellStyle, row, photoSet.grade.gradeMl, 3)
		createCell(cellStyle, row, photoSet.grade.gradeUser, 4)
	}

	private fun createCell(
		cellStyle: XSSFCellStyle,
		row: Row,
		text: String,
		headerNum: Int
	) {
		// Every cell is written as text, including the date.
		val header = row.createCell(headerNum)
		header.cellStyle = cellStyle
		header.setCellValue(text)
	}
}
