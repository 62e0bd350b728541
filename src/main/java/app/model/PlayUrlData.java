package app.model;

import java.io.Serializable;

/**
 * The audio URL of an episode.
 */
public class PlayUrlData implements Serializable {
    public String url;
}
