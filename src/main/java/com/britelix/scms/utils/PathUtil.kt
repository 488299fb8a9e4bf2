package com.britelix.scms.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

import java.io.File
import java.io.FileOutputStream

/**
 * Receipt photo helpers: shrinking the camera's file, and converting images to and from the
 * base64 text that the server stores.
 */
object PathUtil {

    private const val MAX_SIDE = 1024
    private const val QUALITY = 70

    /**
     * Writes a smaller JPEG copy of the photo at path next to it and returns the copy's path, or
     * the path as given when the photo can't be read.
     */
    fun compressImage(context: Context, path: String?): String? {
        if (path.isNullOrEmpty()) return path
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= MAX_SIDE || bounds.outHeight / (sample * 2) >= MAX_SIDE) {
            sample *= 2
        }
        val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return path
        val source = File(path)
        val copy = File(source.parentFile ?: context.cacheDir, "compressed_" + source.name)
        FileOutputStream(copy).use { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
        return copy.absolutePath
    }

    /** The file's bytes as base64 text without line breaks. */
    fun getBase64StringFile(file: File): String =
        Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)

    /** The image that base64 text holds, or null when it holds none. */
    fun base64ToBitmap(base64: String): Bitmap? {
        val bytes = try {
            Base64.decode(base64, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            return null
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
}
