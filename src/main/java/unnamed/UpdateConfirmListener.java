/*
 * Positive-button handler for the update dialog: it asks MainActivity to open the market for the
 * task's activity and does not dismiss the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.ellevan.dangcaphd.MainActivity;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
	final VersionCheckTask task;
	
       UpdateConfirmListener(VersionCheckTask task) {
    	   this.task = task;
       }
       
       @Override
    public void onClick(DialogInterface dialog, int which) {
             MainActivity.openMarket(task.activity);
      }
}
