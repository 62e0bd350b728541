/* Stand-in for OkGo's CacheEntity (com.lzy.okgo), which no registry serves: one stored reply. */
package com.lzy.okgo.cache;

public class CacheEntity {
    public String key;
    public byte[] data;
    public long localExpire;
}
