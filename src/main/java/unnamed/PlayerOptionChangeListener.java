/*
 * Radio-group listener for ScreenSetting that writes the chosen player to preferences under
 * SETTING_PLAYER each time the checked button changes.
 */
package unnamed;

import android.widget.RadioGroup;

import com.ellevan.dangcaphd.R;
import com.ellevan.dangcaphd.fragment.ScreenSetting;
import com.ellevan.dangcaphd.utils.Const;
import com.ellevan.dangcaphd.utils.LibPreferenceConnector;

/**
 * Stores the checked player: 1 for player one, 0 for player two, as ScreenSetting reads it back.
 */
public class PlayerOptionChangeListener implements RadioGroup.OnCheckedChangeListener {

	final ScreenSetting owner;

	public PlayerOptionChangeListener(ScreenSetting setting) {
		owner = setting;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any id other than rb_player_one stores 0, so rb_player_two maps to 0.
		LibPreferenceConnector.writeInteger(owner.getActivity(), Const.SETTING_PLAYER,
				checkedId == R.id.rb_player_one ? 1 : 0);
	}

}
