/*
 * Asks the main screen for more single films each time the horizontal list reports reaching its
 * end. Ordinary scroll changes do nothing.
 */
package unnamed;

import com.ellevan.dangcaphd.fragment.ScreenMain;
import com.ellevan.dangcaphd.view.MyHorizontalListView;

public class SingleScrollToEndListener implements MyHorizontalListView.OnScrollToEndListener{
	
	final ScreenMain owner;
	public SingleScrollToEndListener(ScreenMain main){
		owner = main;
	}

	@Override
	public void onScrollToEndChanged() {
		ScreenMain.requestSingleMovies(owner);
	}

	@Override
	public void onScrollChanged() {
	}

}
