/*
 * Wraps one list of Book entries for serialization; the list is null until set and the setter
 * keeps the reference it is given.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public class BookBundle implements Serializable {
    public List<Book> books;

    public List<Book> getBooks() {
        return books;
    }

    public void setBooks(List<Book> books) {
        this.books = books;
    }
}
