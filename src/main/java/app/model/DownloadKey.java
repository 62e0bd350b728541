package app.model;

import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * Two keys are equal only when both groupId and itemId match; hashCode follows the same ids.
 */
public class DownloadKey {

    public String groupId, itemId;

    @Override
    public boolean equals(@Nullable Object obj) {
        // A non-DownloadKey, null included, is not equal; null ids on this side throw
        // NullPointerException.
        if (obj instanceof DownloadKey) {
            DownloadKey dk = (DownloadKey) obj;
            return this.groupId.equals(dk.groupId) && this.itemId.equals(dk.itemId);

        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(groupId, itemId);
    }
}
