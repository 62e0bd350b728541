/* Stand-in for the audio player SDK's UrlSource (com.aliyun.player), which no registry serves. */
package com.aliyun.player.source;

public class UrlSource {
    String uri;

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }
}
