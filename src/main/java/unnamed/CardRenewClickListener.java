/*
 * Click listener that forwards a tap to the pay screen's doGiaHanBangTheCao, with no checks of its
 * own.
 */
package unnamed;

import android.view.View;

import com.ellevan.dangcaphd.fragment.ScreenPay;

public class CardRenewClickListener implements View.OnClickListener{

	final ScreenPay owner;
	public CardRenewClickListener(ScreenPay pay){
		owner = pay;
	}
	
	@Override
	public void onClick(View v) {
		owner.doGiaHanBangTheCao();
	}

}
