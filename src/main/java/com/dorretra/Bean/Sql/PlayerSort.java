/*
 * A LitePal table row storing an integer state for each book_id.
 */
package com.dorretra.Bean.Sql;

import org.litepal.crud.LitePalSupport;

public class PlayerSort extends LitePalSupport {
    public String book_id;
    public int state;
}
