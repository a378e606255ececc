/*
 * Matches only the exact, case-sensitive strings image/jpeg, image/webp, image/heic or image/heif;
 * null and all other strings give false.
 */
package image.decode;

public final class ImageMimeTypeFilter implements t.m {
    @Override
    public final boolean a(String mimeType) {
        return mimeType != null && (mimeType.equals("image/jpeg") || mimeType.equals("image/webp") || mimeType.equals("image/heic") || mimeType.equals("image/heif"));
    }
}
