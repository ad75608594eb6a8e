/*
 * Forwards a tap to the pay screen's doGiaHanBangVoucher, with no checks of its own.
 */
package unnamed;

import android.view.View;

import com.ellevan.dangcaphd.fragment.ScreenPay;

public class VoucherRenewClickListener implements View.OnClickListener{
	
	final ScreenPay owner;
	
	public VoucherRenewClickListener(ScreenPay pay){
		owner = pay;
	}
	@Override
	public void onClick(View v) {
		owner.doGiaHanBangVoucher();
	}

}
