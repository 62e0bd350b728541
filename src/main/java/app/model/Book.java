package app.model;

import java.io.Serializable;

/**
 * A book as the lists show it.
 */
public class Book implements Serializable {
    public String book_id, name, pic, status, count, synopsis, teller, type;
}
