/*
 * Holds one book's playback state: ten descriptive strings, the list of PlayItem entries, speed
 * and sound values, the longs pt and pw, and three Dj fields. The ten descriptive strings start as
 * empty strings and speed and sound start at 1.0, so a fresh instance reads as blank text rather
 * than null. The Dj fields have setters but no getters, so callers read them as public fields.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public class PlayBook implements Serializable {

    /**
     * Empty-string defaults let callers use string methods on these without a null check, until a
     * setter stores null.
     */
    public String book_id = "", name = "", teller = "", pic = "", time = "", count = "", click = "", type = "", status = "", synopsis = "";
    /**
     * No initializer, so play_data stays null until set, unlike the strings above.
     */
    public List<PlayItem> play_data;

    /**
     * 1.0f is the default for both speed and sound; the setters accept any float, zero or negative
     * included.
     */
    public float speed = 1.0f;
    public float sound = 1.0f;
    public long pt = 0, pw = 0;


    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTeller() {
        return teller;
    }

    public void setTeller(String teller) {
        this.teller = teller;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getClick() {
        return click;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public List<PlayItem> getPlay_data() {
        return play_data;
    }

    public void setPlay_data(List<PlayItem> play_data) {
        this.play_data = play_data;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getSound() {
        return sound;
    }

    public void setSound(float sound) {
        this.sound = sound;
    }

    public long getPt() {
        return pt;
    }

    public void setPt(long pt) {
        this.pt = pt;
    }

    public long getPw() {
        return pw;
    }

    public void setPw(long pw) {
        this.pw = pw;
    }

    /**
     * isDjStart starts false, DjStr null and DjPos 0; each is written by its setter below and read
     * directly as a public field.
     */
    public boolean isDjStart;
    public String DjStr;
    public int DjPos;

    public void setDjStart(boolean djStart) {
        isDjStart = djStart;
    }

    public void setDjStr(String djStr) {
        DjStr = djStr;
    }

    public void setDjPos(int djPos) {
        DjPos = djPos;
    }
}
