/*
 * Feeds a grid or list with the photos held by a WeShopAlbumView, reading the view's photo list
 * through static accessors on every call instead of keeping its own copy. getView reuses cells by
 * caching the ImageView as the cell's tag. It loads type 1 items by URL through the activity's
 * image loader and gives each cell a click listener that removes its entry from the album.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.view.WeShopAlbumView;

public final class AlbumAdapter extends BaseAdapter
{
    /**
     * Package-private so AlbumItemClickListener can reach the same album view through the adapter.
     */
    final WeShopAlbumView albumView;

    public AlbumAdapter(WeShopAlbumView view)
    {
        this.albumView = view;
    }

    @Override
    public final Object getItem(int position)
    {
    	return WeShopAlbumView.getPhotos(this.albumView).get(position);
    }

    @Override
    public final int getCount()
    {
        // One fewer than the list holds. With 4 entries the adapter reports 3, so getView sees
        // positions 0 to 2 and the last entry never gets a cell.
        return WeShopAlbumView.getPhotos(this.albumView).size() - 1;
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
    	AlbumItem photoItem = (AlbumItem)WeShopAlbumView.getPhotos(this.albumView).get(position);
        
        if(photoItem != null)
        {
            ImageView dataView = null;
            
            // A recycled view without a tag is inflated afresh, because the tag is where the
            // ImageView is cached.
            if((convertView == null) || 
               (convertView.getTag() == null))
            {
            	convertView = LayoutInflater.from(WeShopAlbumView.getActivity(this.albumView)).inflate(2130903213,null);
            	dataView = (ImageView)convertView.findViewById(R.id.simpleimage);
            	
            	//设置Tag
            	convertView.setTag(dataView);
            }
            else
            	dataView = (ImageView)convertView.getTag();
            
            // Only type 1 items get an image load; for any other type the ImageView is left as it
            // is.
            if(photoItem.type == 1)
            	WeShopAlbumView.getActivity(this.albumView).imageLoader.loadImage(WeShopAlbumView.getActivity(this.albumView),photoItem.url+"",dataView,null,0,0,null,5);
            
            // A new listener on each bind ties the cell to the position it now shows, so a
            // recycled cell removes the right entry.
            convertView.setOnClickListener(new AlbumItemClickListener(this,position));
        }
        
        return convertView;
    }
}
