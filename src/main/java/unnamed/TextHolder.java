/*
 * Holder for a single TextView, which starts null until assigned.
 */
package unnamed;

import android.widget.TextView;

public class TextHolder {

	public TextView textView;

	public TextHolder() {
	}
}
