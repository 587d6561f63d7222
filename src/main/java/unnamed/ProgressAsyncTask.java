/*
 * Animates a move in steps. doInBackground splits a total distance into steps of a signed size and
 * publishes one update per step, and each update moves the activity by one step. The animating
 * flag is set before the first step and cleared after the last.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Process;

import cn.ralrotra.client3779080.BaseActivity;

public final class ProgressAsyncTask extends AsyncTask {
	private BaseActivity activity;

	public ProgressAsyncTask(BaseActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		Integer[] values = (Integer[]) params;
		// params are the total and the signed step. The step count rounds up, so a total of 100
		// with step 30 gives 4 steps, and a zero step throws ArithmeticException.
		int i = values[0] / Math.abs(values[1]);
		if ((values[0] % Math.abs(values[1])) != 0)
			i++;
		for (int j = 0; j < i; j++) {
			publishProgress(new Integer[] { values[0], values[1], j + 1 });
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Object o) {
		Void result = (Void) o;
		BaseActivity.setAnimating(activity, false);
		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(Object[] values) {
		Integer[] newValues = (Integer[]) values;
		int progress = newValues[0] - Math.abs(newValues[1]) * newValues[2];
		// Full steps move by the signed step and the last step moves by what is left. For 100 and
		// 30, steps 1 to 3 leave 70, 40 and 10 and move 30 each, then step 4 leaves -20 and moves
		// 10, for a total of 100. A step of -30 gives -30 three times, then -10.
		progress = newValues[1] < 0 ? progress > 0 ? newValues[1] : -(Math.abs(newValues[1]) - Math.abs(progress))
				: progress > 0 ? newValues[1] : Math.abs(newValues[1]) - Math.abs(progress);
		BaseActivity.moveBy(activity, progress);
	}

	@Override
	protected final void onPreExecute() {
		BaseActivity.setAnimating(activity, true);
		Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
		super.onPreExecute();
	}
}
