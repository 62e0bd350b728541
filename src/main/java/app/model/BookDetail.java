/*
 * Describes one book's details as four strings, type_id among them as text, plus a list of
 * recommended Book entries; all start as null and the setters store values without copying or
 * checks.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public class BookDetail implements Serializable {
    public String name, teller, synopsis, type_id;
    /**
     * The setter keeps the caller's list reference, so later changes to that list show through
     * here.
     */
    public List<Book> recommend;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }


    public List<Book> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<Book> recommend) {
        this.recommend = recommend;
    }

    public String getTeller() {
        return teller;
    }

    public void setTeller(String teller) {
        this.teller = teller;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }
}
