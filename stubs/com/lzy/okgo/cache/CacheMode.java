/* Stand-in for OkGo's CacheMode (com.lzy.okgo), which no registry serves: the modes that the app asks for. */
package com.lzy.okgo.cache;

public enum CacheMode {
    /** No cache: only the network reply. */
    NO_CACHE,
    /** A stored reply goes to onCacheSuccess first, then the network reply to onSuccess, and is stored. */
    FIRST_CACHE_THEN_REQUEST
}
