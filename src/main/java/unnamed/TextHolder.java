package unnamed;

import android.widget.TextView;

public class TextHolder {

	public TextView textView;

	private TextHolder() {
	}

	public TextHolder(TextHolder holder) {
		this();
	}
}
