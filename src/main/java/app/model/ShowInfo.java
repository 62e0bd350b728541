/*
 * Holds three strings, show, title and time, each null until set; AppConfig keeps one of these in
 * its ad field. time is kept as text, so any parsing is left to the caller.
 */
package app.model;

import java.io.Serializable;

public class ShowInfo implements Serializable {
    public String show;

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
