/*
 * Hands a list to a wheel picker by count and index, reading the list on each call, so later
 * changes to the list are seen by the next call.
 */
package lib.wheel;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

/**
 * The items of a list, for a WheelView.
 */
public class ListWheelAdapter<T> implements WheelAdapter<T> {
    final List<T> items;

    public ListWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public T getItem(int index) {
        return items.get(index);
    }
}
