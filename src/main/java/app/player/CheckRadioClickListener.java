/*
 * Checks the wrapped radio button whenever the view this listener is attached to is clicked,
 * whatever that view is.
 */
package app.player;

import android.view.View;
import android.widget.RadioButton;

public final class CheckRadioClickListener implements View.OnClickListener {
    public final RadioButton radioButton;

    public CheckRadioClickListener(RadioButton radioButton) {this.radioButton = radioButton;}

    @Override
    public final void onClick(View v) {
        this.radioButton.setChecked(true);
    }
}
