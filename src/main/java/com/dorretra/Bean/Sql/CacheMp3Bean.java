/*
 * A LitePal table row that links a play_id and book_id to a fileName and the time it was added.
 */
package com.dorretra.Bean.Sql;

import java.util.Date;

import org.litepal.crud.LitePalSupport;

public class CacheMp3Bean extends LitePalSupport {
    public String play_id;
    public String book_id;
    public Date addTime;
    public String fileName;
}
