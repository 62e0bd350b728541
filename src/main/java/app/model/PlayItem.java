/*
 * Pairs a name with a play_id string and is the element type of PlayBook.play_data; both fields
 * are null until set and stored unchanged.
 */
package app.model;

import java.io.Serializable;

public class PlayItem implements Serializable {
    public String name, play_id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlay_id() {
        return play_id;
    }

    public void setPlay_id(String play_id) {
        this.play_id = play_id;
    }
}
