/*
 * Dialog button handler that dismisses the dialog and then finishes the activity held by the
 * owning VersionCheckTask, closing that screen.
 */
package unnamed;

import android.content.DialogInterface;

class ExitOnCancelListener implements DialogInterface.OnClickListener {
	final VersionCheckTask task;
	
       ExitOnCancelListener(VersionCheckTask task) {
    	   this.task = task;
       }
       
       @Override
       public void onClick(DialogInterface dialog, int which) {
               dialog.dismiss();
               task.activity.finish();
       }
}
