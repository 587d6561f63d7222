/*
 * Uploads one evaluation photo as a JPEG and tracks it through the adapter entry at a fixed
 * position. The constructor marks that entry as uploading at 0% and not deletable. doInBackground
 * compresses and posts the file, and onPostExecute records the result and sets progress to 100,
 * which hides the adapter's mask. If an exception occurs, UploadFailedRunnable is posted instead
 * and the task returns null.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.view.WeShopEvaluationView;

public final class PicUploadTask extends AsyncTask {
	/**
	 * Also read by UploadFailedRunnable to find the entry to reset.
	 */
	int position;
	private UploadResult result; 
	final WeShopEvaluationView view;
	
	protected final Object doInBackground(Object params[])
    {
        return uploadPicture();
    }
	
	protected final void onPostExecute(Object taskResult){
		UploadResult uploadResult = (UploadResult)taskResult; 
		// A failed upload gives null and keeps the state UploadFailedRunnable set.
		if (uploadResult == null)
			return;
		WeShopEvaluationView.getUploadedPics(this.view).add(uploadResult);
		WeShopEvaluationView.getAdapter(this.view).getEntry(position).progress = 100;
		WeShopEvaluationView.getAdapter(this.view).notifyDataSetChanged();
	}
	
	public PicUploadTask(WeShopEvaluationView view, int position){
		super();
		this.view = view;
		this.position = position;
		// Runs on the thread that creates the task, before execute, so the tile shows 0% and hides
		// its delete button at once.
		WeShopEvaluationView.getAdapter(this.view).getEntry(position).deletable = 0;
		WeShopEvaluationView.getAdapter(this.view).getEntry(position).progress = 0;
		WeShopEvaluationView.getAdapter(this.view).notifyDataSetChanged();
	}

	
	 private UploadResult uploadPicture()
	{
		byte imageData[] = null;
		try
		{
			// Only type-1 entries read a local file; for other types imageData is still null when
			// the UploadFile is built.
			if(WeShopEvaluationView.getAdapter(view).getEntry(position).type == 1)
				imageData = AppUtils.compressBitmap(BitmapFactory.decodeFile(WeShopEvaluationView.getLocalPath(view, WeShopEvaluationView.getAdapter(view).getEntry(position).id)),false);
			UploadFile files[] = new UploadFile[1];
			files[0] = new UploadFile("Camera.jpg", imageData, (new StringBuilder()).append("").append(WeShopEvaluationView.getAdapter(this.view).getEntry(position).id).toString(), "image/jpeg");
			String url = WeShopEvaluationView.getActivity(view).getString(R.string.pic_upload_url) + "/api/PicUpload." + ServerConfig.extension;
			String params = (new StringBuilder("itemId=0&picType=2")).append(ServerConfig.getParams(WeShopEvaluationView.getActivity(view))).toString();
			result = new UploadResult(HttpClient.post(WeShopEvaluationView.getActivity(view), url, params, files, WeShopEvaluationView.getHandler(view), WeShopEvaluationView.getAdapter(view), WeShopEvaluationView.getAdapter(view).getEntry(position)));
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
			WeShopEvaluationView.getHandler(view).post(new UploadFailedRunnable(this));
		}	
		return result;
	} 
}
