/*
 * A LitePal table row holding an isShow flag with a DateTime string.
 */
package com.dorretra.Bean.Sql;

import org.litepal.crud.LitePalSupport;

public class NoticeShow extends LitePalSupport {
    public boolean isShow;
    public String DateTime;
}
