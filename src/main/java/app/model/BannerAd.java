/*
 * Carries one banner entry as a serializable bean: five strings and an integer height, each public
 * and mirrored by a plain getter and setter. AppConfig uses this type for its recom and player_gg
 * fields, and values are stored without checks.
 */
package app.model;

import java.io.Serializable;

public class BannerAd implements Serializable {
    public String pic, url, title, show, url_ad;
    /**
     * Zero when unset; no unit is fixed by this class.
     */
    public int height;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getUrl_ad() {
        return url_ad;
    }

    public void setUrl_ad(String url_ad) {
        this.url_ad = url_ad;
    }
}
