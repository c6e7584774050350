package uk.obdadex.autograding

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.UUID
import javax.imageio.ImageIO
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Another phone of the same account: it sends graded photo sets to the stand-in server through
 * the server's API, as the app does, so the history has sets of other days and grades.
 */
class OtherPhone(private val token: String) {

    private val client = OkHttpClient()

    /**
     * Uploads the six sides of a phone, photographed in the given greys, and has the set graded:
     * a dark phone on mid grey grades A, a pale phone on white grades D.
     */
    fun gradedSet(deviceName: String, barcode: String, created: Long, background: Int, phone: Int = 30): String {
        val photosetId = UUID.randomUUID().toString()
        val meta = """{"photoset":{"deviceName":"$deviceName","barcode":"$barcode"},"date":{"dateCreate":$created},"photos":{}}"""
        call(Request.Builder().url("https://api.prod.example/api/photosetMeta/$photosetId")
            .put(meta.toRequestBody("application/json".toMediaType())))
        val photo = photo(background, phone)
        for (part in listOf("fr", "rg", "bk", "lf", "tp", "bt")) {
            val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("metaData", """{"PhotoPart":"$part"}""")
                .addFormDataPart("file", "$part.jpg", photo.toRequestBody("image/jpg".toMediaType()))
                .addFormDataPart("version", "3")
                .addFormDataPart("photosetId", photosetId)
                .build()
            call(Request.Builder().url("https://files.prod.example/api/files").post(body))
        }
        call(Request.Builder().url("https://api.prod.example/api/grade/$photosetId?entityId="))
        return photosetId
    }

    private fun call(request: Request.Builder) {
        client.newCall(request.header("Authorization", "Bearer $token").build()).execute().use {
            check(it.code == 200) { "${it.request.url} answered ${it.code}" }
        }
    }

    /** A phone on a plain background. */
    private fun photo(background: Int, phone: Int): ByteArray {
        val image = BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB)
        val graphics = image.createGraphics()
        graphics.color = Color(background, background, background)
        graphics.fillRect(0, 0, 400, 400)
        graphics.color = Color(phone, phone, phone)
        graphics.fillRoundRect(120, 60, 160, 280, 30, 30)
        graphics.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "jpg", it) }.toByteArray()
    }
}
