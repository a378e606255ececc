/*
 * Holds an immutable snapshot of an app install's progress as a Play Core InstallState and exposes
 * its five values through the parent's single-letter accessors. Equality and hashing cover all
 * five values. The equals method compares against any InstallState through those accessors, not
 * only against this class.
 */
package app.update;

import com.google.android.play.core.install.InstallState;

public final class AppInstallState extends InstallState {
    public final long bytesDownloaded;
    public final int installErrorCode;
    public final int installStatus;
    public final String packageName;
    public final long totalBytesToDownload;

    /**
     * Every argument except packageName is accepted as is; a null packageName throws
     * NullPointerException after the other fields have already been assigned.
     */
    public AppInstallState(int installStatus, long bytesDownloaded, long totalBytesToDownload, int installErrorCode, String packageName) {
        this.installStatus = installStatus;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.installErrorCode = installErrorCode;
        if (packageName != null) {
            this.packageName = packageName;
            return;
        }
        throw new NullPointerException("Null packageName");
    }

    /**
     * The accessors map as follows: a to bytesDownloaded, b to installErrorCode, c to
     * installStatus, d to packageName and e to totalBytesToDownload. The equals method relies on
     * this mapping.
     */
    @Override
    public final long a() {
        return this.bytesDownloaded;
    }

    @Override
    public final int b() {
        return this.installErrorCode;
    }

    @Override
    public final int c() {
        return this.installStatus;
    }

    @Override
    public final String d() {
        return this.packageName;
    }

    @Override
    public final long e() {
        return this.totalBytesToDownload;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof InstallState) {
            InstallState installState = (InstallState) obj;
            if (this.installStatus == installState.c() && this.bytesDownloaded == installState.a() && this.totalBytesToDownload == installState.e() && this.installErrorCode == installState.b() && this.packageName.equals(installState.d())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int status = this.installStatus ^ 1000003;
        long downloaded = this.bytesDownloaded;
        long total = this.totalBytesToDownload;
        // Each long is folded to an int by XOR of its high and low halves, and the fields are
        // mixed in the same order as in equals with multiplier 1000003. For example, a
        // bytesDownloaded of 1 folds to 1, and a total of 0x100000000 also folds to 1.
        return (((((((status * 1000003) ^ ((int) (downloaded ^ (downloaded >>> 32)))) * 1000003) ^ ((int) (total ^ (total >>> 32)))) * 1000003) ^ this.installErrorCode) * 1000003) ^ this.packageName.hashCode();
    }

    @Override
    public final String toString() {
        return "InstallState{installStatus=" + this.installStatus + ", bytesDownloaded=" + this.bytesDownloaded + ", totalBytesToDownload=" + this.totalBytesToDownload + ", installErrorCode=" + this.installErrorCode + ", packageName=" + this.packageName + "}";
    }
}
