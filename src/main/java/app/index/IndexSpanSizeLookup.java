/*
 * Makes every grid position take exactly one span; the fragment passed to the constructor is not
 * kept.
 */
package app.index;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dorretra.UI.Index.IndexDataFragment;

public class IndexSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public IndexSpanSizeLookup(IndexDataFragment fragment) {
    }

    @Override
    public int getSpanSize(int position) {
        return 1;
    }
}
