package unnamed;

import android.content.DialogInterface;

/**
 * Utility class for a Dialog to dismiss on cancel
 */
public class DismissOnCancelListener implements DialogInterface.OnCancelListener {

    @Override
    public void onCancel(DialogInterface dialog) {
        // A null dialog is skipped, so cancelling with no dialog does nothing.
        if(dialog != null)
            dialog.dismiss();
    }
}
