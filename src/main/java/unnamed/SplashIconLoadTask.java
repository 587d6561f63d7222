/*
 * Loads the splash image off the UI thread and shows it. loadIcon reads a cached PNG from
 * app-private files, or downloads the image, scales it to 60% of the screen width and writes that
 * copy to the cache. onPostExecute shows the bitmap, makes it clickable when the splash link type
 * is 0, and flags the splash image as loaded. The shared latch is counted down whether or not a
 * bitmap arrived, so a waiter is released even on failure.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.ralrotra.client3779080.main;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class SplashIconLoadTask extends AsyncTask
{
  final main activity;
  ArrayList items;
  private Context context;
  private ImageView imageView;

  public SplashIconLoadTask(main main, Context context, ImageView imageView, ArrayList items)
  {
    activity = main;
    this.context = context;
    this.imageView = imageView;
    this.items = items;
  }
  
  private Bitmap loadIcon(String[] urls)
  {
	  Bitmap bitmap = null;
	  
	  try
	  {
		  // Only the first parameter is used.
		  String url = urls[0];
		  // The cache file name comes from a hash of the URL, so each distinct URL gets its own
		  // file, and a later run reads that file instead of downloading.
		  String fileName = "ZHUI_ICONCACHE_" + AppUtils.hash(url) + ".png";
		  if (activity.getFileStreamPath(fileName).exists())
		  {
			  bitmap = BitmapFactory.decodeFile(activity.getFileStreamPath(fileName).getAbsolutePath());
		  }
		  else
		  {
			  Bitmap downloaded = HttpClient.downloadBitmap(context, url);
			  int height = downloaded.getHeight();
			  int width = downloaded.getWidth();
			  // scale to 60% of the screen width, keeping the aspect ratio
			  int scaledWidth = activity.getWindowManager().getDefaultDisplay().getWidth() * 60 / 100;
          	  // E.g. on a 720 px screen scaledWidth = 432, so a 200x100 image becomes 432x216. Height uses
          	  // integer division. A zero width throws and yields null.
          	  bitmap = Bitmap.createScaledBitmap(downloaded, scaledWidth, height * scaledWidth / width, true);
		      downloaded.recycle();
		      // The cache write happens after scaling, so the cached file already has the scaled
		      // size and is decoded as-is next time.
		      FileOutputStream fileoutputstream = activity.openFileOutput(fileName, Context.MODE_PRIVATE);
		      // PNG is lossless, so the quality argument 90 has no effect.
		      bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 90, fileoutputstream);
		      fileoutputstream.close();
           }
      }
      catch (Exception exception)
      {
          // A failure after scaling, such as a failed cache write, still returns the scaled
          // bitmap. A failure before it returns null.
          exception.printStackTrace();
      }
      return bitmap;
  }

  @Override
  protected final Object doInBackground(Object[] params) {
    return loadIcon((String[])params);
  }
  
  @Override
  protected final void onPostExecute(Object obj) {
	  Bitmap bitmap = (Bitmap)obj;
	  // With a null bitmap, the image, click listener and loaded flag are all left untouched.
	  if(bitmap != null)
	  {
	      imageView.setImageBitmap(bitmap);
	      if(main.getAppData(activity).splash.linkType == 0)
	        imageView.setOnClickListener(new SplashIconClickListener(this));
	      main.setSplashImageLoaded(activity, true);
	  }
	  
	  main.getLatch().countDown();
  }
}
