/* Stand-in for OkServer's OkDownload (com.lzy.okserver), which no registry serves: the download folder. */
package com.lzy.okserver;

public class OkDownload {
    static final OkDownload INSTANCE = new OkDownload();
    /**
     * This stays null until set, unlike OkDownload, which starts with a download folder.
     */
    String folder;

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public String getFolder() {
        return folder;
    }
}
