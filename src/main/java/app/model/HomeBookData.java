/*
 * Holds two lists of Book entries, books and top, for serialization; each is null until set and
 * the setters keep the references they receive.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public class HomeBookData implements Serializable {
    public List<Book> books;

    public List<Book> getBooks() {
        return books;
    }

    public void setBooks(List<Book> books) {
        this.books = books;
    }

    public List<Book> top;

    public List<Book> getTop() {
        return top;
    }

    public void setTop(List<Book> top) {
        this.top = top;
    }
}
