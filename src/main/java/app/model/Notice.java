package app.model;

import java.io.Serializable;

/**
 * The server's notice: title, date and HTML message.
 */
public class Notice implements Serializable {
    public String title, date, message;
}
