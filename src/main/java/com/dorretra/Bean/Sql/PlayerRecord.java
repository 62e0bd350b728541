/*
 * A LitePal table row pairing a play_id with its book_id.
 */
package com.dorretra.Bean.Sql;

import org.litepal.crud.LitePalSupport;

public class PlayerRecord extends LitePalSupport {
    public String play_id;
    public String book_id;
}
