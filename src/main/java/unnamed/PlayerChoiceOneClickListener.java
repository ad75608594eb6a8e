/*
 * Handles choosing player 1 in the detail screen's player dialog. It closes the dialog, saves 1
 * under SETTING_PLAYER, clears SETTING_FIRST_CHOSE_PLAYER, and plays the movie captured at
 * construction.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.ellevan.dangcaphd.fragment.ScreenMovieDetail;
import com.ellevan.dangcaphd.model.ItemMovie;
import com.ellevan.dangcaphd.utils.Const;
import com.ellevan.dangcaphd.utils.LibPreferenceConnector;

public class PlayerChoiceOneClickListener implements View.OnClickListener{
	
	final ScreenMovieDetail owner;	  
	private final Context context;
    private final ItemMovie itemMovie;
	
	public PlayerChoiceOneClickListener(ScreenMovieDetail main, Context context, ItemMovie itemMovie){
		owner = main;
		this.context = context;
		this.itemMovie = itemMovie;
	}

	@Override
	public void onClick(View v) {
		ScreenMovieDetail.getPlayerDialog(owner).dismiss();
		LibPreferenceConnector.writeInteger(context, Const.SETTING_PLAYER, 1);
		// Both preferences are written before ShowPlayer, so the stored choice already reads 1
		// when playback is started.
		LibPreferenceConnector.writeBoolean(context, "SETTING_FIRST_CHOSE_PLAYER", false);
		owner.ShowPlayer(itemMovie);					
	
	}

}
