/*
 * Pairs a list of Book entries with an integer scroll value; scroll starts at 0 and books at null
 * until set.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public class BookPage implements Serializable {
    public int scroll;

    public List<Book> getBooks() {
        return books;
    }

    public void setBooks(List<Book> books) {
        this.books = books;
    }

    public List<Book> books;

    public int getScroll() {
        return scroll;
    }

    public void setScroll(int scroll) {
        this.scroll = scroll;
    }
}
