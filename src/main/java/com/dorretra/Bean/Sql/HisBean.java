/*
 * A LitePal table row with the same book fields as CollectBean, plus the playback position: the
 * current item's name, its index and a long duration.
 */
package com.dorretra.Bean.Sql;

import java.util.Date;

import org.litepal.crud.LitePalSupport;

public class HisBean extends LitePalSupport {
    public long currentPlayDuration;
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
    public String currentPlayName;
    public int currentPlayPos;
}
