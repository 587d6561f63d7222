/*
 * Starts the system camera to add a photo to the album, writing the shot to a fixed file under the
 * app's external files directory. The path is stored on the album view before launching, so the
 * activity can find the image when the result comes back. Without mounted external storage it
 * shows the storage state in a dialog instead. When the album is full it only shakes the hint
 * view.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import cn.ralrotra.client3779080.view.WeShopAlbumView;

import java.io.File;
import java.io.IOException;

final class CameraButtonListener implements View.OnClickListener
{
	private AlbumViewHolder owner;
	
	CameraButtonListener(AlbumViewHolder holder)
	{
		this.owner = holder;
	}
	
	@Override
	public final void onClick(View v)
	{                
        // Fewer than 10 entries in the photo list allows another shot; otherwise the else branch
        // just plays the shake animation.
        if(WeShopAlbumView.getPhotos(this.owner.albumView).size() < 10)
        {
	        String extStorageState = Environment.getExternalStorageState();
	        
	        if(extStorageState.equals(Environment.MEDIA_MOUNTED))
	        {
	            File myDataDir = Environment.getExternalStorageDirectory();
	            // With external storage at /sdcard and package p, the path is
	            // /sdcard/Android/data/p/files/camera.jpg. It is the same every time, so a new
	            // shot replaces the previous file.
	            WeShopAlbumView.setCameraPath(this.owner.albumView,
                    myDataDir.getAbsolutePath()+File.separatorChar+
                    "Android/data/"+WeShopAlbumView.getActivity(this.owner.albumView).getPackageName()+"/files/camera.jpg");
	            
	            File cameraDiskFile = new File(WeShopAlbumView.getCameraPath(this.owner.albumView));

	            // A failed create is only logged; the camera intent is still sent.
	            try{	            
	            	if(!cameraDiskFile.exists())
	            	{
	            		cameraDiskFile.getParentFile().mkdirs();
	            		cameraDiskFile.createNewFile();
	            	}
	            }
	            catch(IOException e){ AppUtil.logError("AppDebug","Could not create file.",e); }
	            
	            AppUtil.logDebug("AppDebug",WeShopAlbumView.getCameraPath(this.owner.albumView));
                Uri outUri = Uri.fromFile(cameraDiskFile);
                
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // EXTRA_OUTPUT makes the camera app write the full image to this file instead of
                // returning a small thumbnail.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri );
                // The result returns to the activity's onActivityResult with request code 50001.
                WeShopAlbumView.getActivity(this.owner.albumView).startActivityForResult(intent,50001);
            }
            else
            {
            	AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(WeShopAlbumView.getActivity(this.owner.albumView));
            	// The raw storage state string is appended to the message text.
            	dialogBuilder.setMessage(WeShopAlbumView.getActivity(this.owner.albumView).getString(2131165372) + extStorageState).setCancelable(true);
            	AlertDialog underlying_dialog = dialogBuilder.create();
            	underlying_dialog.show();
            }
		}
		else
			WeShopAlbumView.getHintView(this.owner.albumView).startAnimation(WeShopAlbumView.getShakeAnimation(this.owner.albumView));
	}
}
