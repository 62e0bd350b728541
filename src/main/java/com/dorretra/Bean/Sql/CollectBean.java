/*
 * A LitePal table row describing a book by book_id with text fields and an addTime. Each public
 * field becomes a column.
 */
package com.dorretra.Bean.Sql;

import java.util.Date;

import org.litepal.crud.LitePalSupport;

public class CollectBean extends LitePalSupport {
    public String pic;
    public String name;
    public String teller;
    public String book_id;
    public String click;
    public String synopsis;
    public Date addTime;
    public String type;
    public String status;
    public String count;
    public String time;
}
