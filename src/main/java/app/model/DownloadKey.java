package app.model;

import androidx.annotation.Nullable;

/**
 * Two keys are equal only when both groupId and itemId match. hashCode is not overridden, so
 * hash-based collections will not match equal keys.
 */
public class DownloadKey {

    public String groupId, itemId;

    @Override
    public boolean equals(@Nullable Object obj) {
        // Comparing against a non-DownloadKey, null included, throws; null ids on this side throw
        // NullPointerException.
        if (obj instanceof DownloadKey) {
            DownloadKey dk = (DownloadKey) obj;
            return this.groupId.equals(dk.groupId) && this.itemId.equals(dk.itemId);

        } else {
            throw new RuntimeException("加入的元素不是DownList类对象");
        }
    }
}
