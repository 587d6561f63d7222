/*
 * Removes a tapped photo from the album and keeps the picker's checked states and the count label
 * in step with it.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3779080.view.WeShopAlbumView;

final class AlbumItemClickListener implements View.OnClickListener
{
	private AlbumAdapter adapter;
	private int position;
	
	AlbumItemClickListener(AlbumAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public final void onClick(View v)
	{
		// For a type 1 item, every picker id whose string form equals the item's url is unchecked
		// first, while position still points at that item.
		if(((AlbumItem)WeShopAlbumView.getPhotos(this.adapter.albumView).get(position)).type == 1)//同步取消对应图片的选中状态
		{
			for(int i = 0 ; i < WeShopAlbumView.getPhotoPicker(this.adapter.albumView).photoIds.size(); i++)
			{
				String id = WeShopAlbumView.getPhotoPicker(this.adapter.albumView).photoIds.get(i) + "";
				if(id.equals(((AlbumItem)WeShopAlbumView.getPhotos(this.adapter.albumView).get(position)).url))
					WeShopAlbumView.getPhotoPicker(this.adapter.albumView).checkedStates.set(i, false);
			}
			
			//刷新选择列表
			WeShopAlbumView.getPickerAdapter(this.adapter.albumView).notifyDataSetChanged();
		}
		
		// After removal the label uses getCount, which is one less than the list size: a list of 5
		// becomes 4, and the label reads 3/9.
		WeShopAlbumView.getPhotos(this.adapter.albumView).remove(position);
		WeShopAlbumView.setPhotoCount(this.adapter.albumView,adapter.getCount());
		WeShopAlbumView.getCountText(this.adapter.albumView).setText(adapter.getCount() + "/" + 9);
		WeShopAlbumView.getAlbumAdapter(this.adapter.albumView).notifyDataSetChanged();	
	}
}
