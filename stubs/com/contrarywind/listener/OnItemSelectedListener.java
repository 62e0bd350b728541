/* Stand-in for WheelView's item-selected listener (com.contrarywind), which no registry serves. */
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
