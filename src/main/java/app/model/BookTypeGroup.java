/*
 * Groups a list of BookType entries under one title string; both are null until set, and the
 * setter keeps the list reference it receives.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public class BookTypeGroup implements Serializable {
    public String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<BookType> types;

    public List<BookType> getTypes() {
        return types;
    }

    public void setTypes(List<BookType> types) {
        this.types = types;
    }
}
