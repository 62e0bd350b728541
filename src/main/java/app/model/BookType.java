package app.model;

import java.io.Serializable;

/**
 * A type of book within a category section.
 */
public class BookType implements Serializable {
    public String type_id, name;
}
