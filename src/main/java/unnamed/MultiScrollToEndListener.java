/*
 * Connects the multi row's MyHorizontalListView end-of-scroll event to
 * ScreenMain.requestMultiMovies for the fragment passed in.
 */
package unnamed;

import com.ellevan.dangcaphd.fragment.ScreenMain;
import com.ellevan.dangcaphd.view.MyHorizontalListView;

/**
 * Reaching the end of its list asks ScreenMain for more multi movies; plain scrolling does
 * nothing.
 */
public class MultiScrollToEndListener implements MyHorizontalListView.OnScrollToEndListener{
	final ScreenMain owner;
	public MultiScrollToEndListener(ScreenMain main){
		owner = main;
	}

	/**
	 * Every end event makes a call; nothing here stops repeats.
	 */
	@Override
	public void onScrollToEndChanged() {
		ScreenMain.requestMultiMovies(owner);
	}

	@Override
	public void onScrollChanged() {		
	}

}
