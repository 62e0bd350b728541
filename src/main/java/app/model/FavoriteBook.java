/*
 * Holds one saved book entry as eleven public strings, with identity decided by book_id alone:
 * equals and hashCode use only that field, so two entries with the same book_id but different
 * names or times count as one. checkExits scans a list for an id, and singleElement drops later
 * duplicates by that same equality and returns the survivors in reverse order.
 */
package app.model;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class FavoriteBook implements Serializable {
    public String book_id, name, teller, pic, time, count, click, type, status, synopsis, addTime;

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTeller() {
        return teller;
    }

    public void setTeller(String teller) {
        this.teller = teller;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getClick() {
        return click;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }


    // 判断是否存在
    public static boolean checkExits(ArrayList<FavoriteBook> list, String id) {
        // Linear scan that returns true at the first entry whose book_id equals id; an entry with
        // a null book_id throws NullPointerException, a null id never matches, and an empty list
        // returns false.
        for (FavoriteBook book : list) {
            if (book.book_id.equals(id)) return true;
        }
        return false;
    }

    //去除重复的元素，并倒序返回
    public static List singleElement(ArrayList<FavoriteBook> list) {
        // Keeps the first occurrence of each book_id; contains() calls equals and scans result on
        // each step, so the pass grows quadratically with list size.
        ArrayList result = new ArrayList();
        Iterator itr = list.iterator();
        Object temp;
        while (itr.hasNext()) {
            temp = itr.next();
            if (!result.contains(temp)) {
                result.add(temp);
            }
        }
        // Example: input [A1, B, A2] where A1 and A2 share a book_id becomes [A1, B] after the
        // loop, then [B, A1] after reversing; A2 is dropped even though it comes later.
        Collections.reverse(result);
        return result;
    }


    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof FavoriteBook) {
            FavoriteBook dw = (FavoriteBook) obj;
            // Compares book_id only; a null book_id on this side throws NullPointerException,
            // while a null on the other side just gives false.
            return this.book_id.equals(dw.book_id);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashes only book_id to stay consistent with equals; a null id hashes to 0.
        return Objects.hashCode(book_id);
    }
}
