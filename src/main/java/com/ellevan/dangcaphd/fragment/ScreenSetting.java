/*
 * Settings screen that shows the stored SETTING_PLAYER preference in a pair of radio buttons and
 * hands later selections to PlayerOptionChangeListener.
 */
package com.ellevan.dangcaphd.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ellevan.dangcaphd.R;
import com.ellevan.dangcaphd.utils.Const;
import com.ellevan.dangcaphd.utils.LibPreferenceConnector;

import unnamed.PlayerOptionChangeListener;

public class ScreenSetting extends ScreenBase {
    public static final String TAG = "ScreenSetting";

    private RadioGroup rgPlayer;
    private RadioButton rbPlayerOne, rbPlayerTwo;

    public ScreenSetting() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        rgPlayer = (RadioGroup) view.findViewById(R.id.rgPlayer);
        rbPlayerOne = (RadioButton) view.findViewById(R.id.rb_player_one);
        rbPlayerTwo = (RadioButton) view.findViewById(R.id.rb_player_two);

        // Defaults to 0 when unset. Only the value 1 selects the first player, so 0 or any other
        // number checks the second button.
        int playerOption = LibPreferenceConnector.readInteger(getActivity(), Const.SETTING_PLAYER, 0);

        if(playerOption == 1){
            setPlayerOption(true);
        }else {
            setPlayerOption(false);
        }

        // Registered after the initial check, so restoring the saved choice does not fire the
        // listener.
        rgPlayer.setOnCheckedChangeListener(new PlayerOptionChangeListener(this));
    }

    /**
     * Sets both buttons explicitly so exactly one is checked.
     */
    private void setPlayerOption(boolean isOne){
        rbPlayerOne.setChecked(isOne);
        rbPlayerTwo.setChecked(!isOne);
    }

}
