/*
 * A LitePal table row of per-book settings: speed and sound default to 1, pt and pw to 0.
 */
package com.dorretra.Bean.Sql;

import org.litepal.crud.LitePalSupport;

public class SetBean extends LitePalSupport {
    public String book_id;
    public float speed =1;
    public float sound =1;
    //保存播放进度
    public long pt=0;
    public long pw=0;
}
