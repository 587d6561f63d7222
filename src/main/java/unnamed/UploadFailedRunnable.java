/*
 * Resets a failed upload's adapter entry to 0% and deletable, so its tile keeps the progress mask
 * and shows the delete button again.
 */
package unnamed;

import cn.ralrotra.client3779080.view.WeShopEvaluationView;

final class UploadFailedRunnable implements Runnable {
	private PicUploadTask task;
	
	UploadFailedRunnable(PicUploadTask task){
		super();
		this.task = task;
	};
	
	public final void run(){
		WeShopEvaluationView.getAdapter(task.view).getEntry(task.position).progress = 0;
		WeShopEvaluationView.getAdapter(task.view).getEntry(task.position).deletable = 1;
		WeShopEvaluationView.getAdapter(task.view).notifyDataSetChanged();
	}
}
