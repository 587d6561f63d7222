package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.view.WeShopAlbumView;

/** Ties the photo picker's camera button to its view. */
public final class AlbumViewHolder {
    final WeShopAlbumView albumView;

    public AlbumViewHolder(WeShopAlbumView albumView, View cameraButton) {
        this.albumView = albumView;
        cameraButton.setOnClickListener(new CameraButtonListener(this));
    }
}
