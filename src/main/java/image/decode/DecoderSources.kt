/*
 * Turns an image source into an ImageDecoder.Source. It tries a direct file first, then branches
 * on the source's metadata type, and returns null when no case applies so the caller can decline
 * the source.
 */
package image.decode

import android.graphics.ImageDecoder
import android.os.Build
import android.system.ErrnoException
import android.system.Os
import android.system.OsConstants
import androidx.annotation.RequiresApi
import app.icons.FileSystem
import request.Options

object DecoderSources {

    @RequiresApi(Build.VERSION_CODES.P)
    fun createSource(source: ImageSource, options: Options): ImageDecoder.Source? {
        // Only sources on the system file system are opened straight from their file; when file()
        // returns null, the metadata checks below run instead.
        if(source.fileSystem == FileSystem.SYSTEM)
            source.file()?.let { file ->
                return ImageDecoder.createSource(file.toFile())
            }

        when(val metadata = source.metadata) {
            is AssetMetadata -> {
                return ImageDecoder.createSource(options.context.assets, metadata.filePath)
            }
            is ContentMetadata -> {
                // Content descriptors are used only from API 29; on API 28 this case ends in null.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    try {
                        val fd = metadata.assetFileDescriptor
                        // The descriptor may point inside a larger file, so it is moved to
                        // startOffset before being wrapped; if the seek throws ErrnoException, the
                        // case falls through to null.
                        Os.lseek(fd.fileDescriptor, fd.startOffset, OsConstants.SEEK_SET)

                        return ImageDecoder.createSource(AssetDescriptorCallable(fd))
                    } catch (_: ErrnoException) {}
                }
            }
            is ResourceMetadata -> {
                // Only this app's own resources are decoded; a resource from another package gives
                // null.
                if(metadata.packageName == options.context.packageName) {
                    return ImageDecoder.createSource(options.context.resources, metadata.resId)
                }
            }
            is BufferMetadata -> return ImageDecoder.createSource(metadata.buffer)
        }

        return null
    }
}
