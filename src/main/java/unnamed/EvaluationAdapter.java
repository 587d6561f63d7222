/*
 * Binds the evaluation page's photo grid, where each AlbumItem becomes either an add-photo tile or
 * a picture tile with upload progress and a delete button. Picture tiles keep their child views in
 * an EvaluationHolder set as the view tag, so recycled views skip the lookups. PicUploadTask and
 * UploadFailedRunnable change an entry's progress and deletable flag, then call
 * notifyDataSetChanged to redraw it here.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3779080.view.WeShopEvaluationView;

import java.util.ArrayList;

public final class EvaluationAdapter extends BaseAdapter {
	/**
	 * Replaced by the constructor's list, so the adapter reads and shows the caller's list itself.
	 */
	private ArrayList items = new ArrayList();
	private LayoutInflater inflater;
	final WeShopEvaluationView view;
	
	public final Object getItem(int position){
		return getEntry(position);
	}
	public EvaluationAdapter(WeShopEvaluationView view, ArrayList items){
		super();
		this.view = view;
		this.items = items;
		inflater = LayoutInflater.from(WeShopEvaluationView.getActivity(view));
	}
	
	public final int getCount(){
		return items.size();
	}
	
	public final ArrayList getItems(){
		return items;
	}
	
	public final AlbumItem getEntry(int position){
		return (AlbumItem)items.get(position);
	}
	
	public final long getItemId(int position){
		// Ids are list positions, so they shift when items are inserted or removed.
		return position;
	}
	
	public final View getView(final int position, View convertView, ViewGroup parent){
		
		AlbumItem albumitem = (AlbumItem)items.get(position);
		if(albumitem != null){
			EvaluationHolder holder;
				// A type-3 item always inflates a new add-photo tile and ignores convertView. It
				// sets no tag, so it is never reused as a picture tile.
				if(albumitem.type == 3)
				{
					convertView = inflater.inflate(0x7f030093, null);
					ImageView imageview = (ImageView)convertView.findViewById(0x7f0a0267);
					imageview.setImageResource(0x7f0200aa);
					imageview.setOnClickListener(new PhotoAddClickListener(this));
				}else
				{
					// A recycled view is reused only when its tag is an EvaluationHolder;
					// add-photo tiles fail this test and get replaced.
					if((convertView == null || convertView.getTag() == null) || !(convertView.getTag() instanceof EvaluationHolder)){
						
						holder = new EvaluationHolder(this);
						convertView = inflater.inflate(0x7f030092, null);
						holder.picture = (ImageView)convertView.findViewById(0x7f0a0062);
						holder.percentText = (TextView)convertView.findViewById(0x7f0a0265);
						holder.progressMask = convertView.findViewById(0x7f0a0264);
						holder.deleteButton = (ImageView)convertView.findViewById(0x7f0a0266);
						convertView.setTag(holder);
					}else{
						holder = (EvaluationHolder)convertView.getTag();
					}
					
					if(albumitem.type == 1){
						WeShopEvaluationView.getActivity(this.view).imageLoader.loadImage(WeShopEvaluationView.getActivity(this.view), (new StringBuilder()).append("").append(albumitem.id).toString(), holder.picture, null, 0, 0, null, 5);
					}
					
					if(albumitem.progress != 100){
						
						holder.percentText.setVisibility(View.VISIBLE);
						holder.progressMask.setVisibility(View.VISIBLE);
						holder.percentText.setText((new StringBuilder()).append(albumitem.progress).append("%").toString());						
						try{
							// The mask covers the unfinished share of the picture: a 200-pixel
							// picture at 40% gets a 120-pixel mask. A failure is printed and the
							// mask keeps its old height.
							holder.progressMask.getLayoutParams().height = (holder.picture.getLayoutParams().height * ( 100 - albumitem.progress)) / 100;
						}catch(Exception exception){
							exception.printStackTrace();
						}
					}else{
						holder.percentText.setVisibility(View.GONE);
						holder.progressMask.setVisibility(View.GONE);
					}
					
					if(albumitem.deletable != 0){
						holder.deleteButton.setVisibility(View.VISIBLE);
						holder.deleteButton.setOnClickListener(new PhotoDeleteClickListener(this, position));
					}else{						
						holder.deleteButton.setVisibility(View.GONE);
					}
					
				}
		}
		
		return convertView;
	}

}
