/*
 * Plain holder for the views of one movie cell; all fields are public and start null until
 * something assigns them.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MovieViewHolder {
    public TextView titleView;
    public TextView subtitleView;
    public TextView ratingView;
    public TextView dateView;
    public ImageView posterView;
    public ProgressBar progressBar;

    public MovieViewHolder() {
    }
}
