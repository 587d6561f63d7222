/*
 * Supplies full-width image rows for a list of image URLs on the detail page. Each row's image
 * view is sized once, when inflated, to the screen width and 739/1000 of it in height. On every
 * bind the same width and height are sent to AppUtil.getImageUrl and to the activity's image
 * loader, so a recycled row is always reloaded with the URL at its current position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.view.WeShopDetailPageView;

import java.util.List;

/**
 * 商品图片列表的适配器
 */
public final class DetailImageListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private WeShopDetailPageView pageView;
    /**
     * Raw list whose entries are cast to String when an image is loaded.
     */
    private List urls;

    /**
     * 根据页面和图片地址列表构造适配器
     * @param pageView 页面
     * @param urls 图片地址列表
     */
    public DetailImageListAdapter(WeShopDetailPageView pageView, List urls) {
        this.pageView = pageView;
        this.urls = urls;
        // The inflater and every size below come from the page's activity.
        this.inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(pageView));
    }


    @Override
    public final int getCount() {
        //取得图片地址列表大小
        return urls.size();
    }

    @Override
    public final Object getItem(int position) {
        //返回指定位置图片地址
        return urls.get(position);
    }

    @Override
    public final long getItemId(int position) {
        //返回指定ID
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        //定义新的视图
        ImageView imageView;
        //如果原视图为空，则新建视图
        if (convertView == null) {
            //通过Inflater新建视图
            convertView = inflater.inflate(R.layout.ws_item_imgg_package, null);

            //获取图片视图元素对象
            imageView = ((ImageView) convertView.findViewById(R.id.ws_bg_img));

            //设置图片大小
            imageView.getLayoutParams().width = WeShopDetailPageView.getActivity(pageView).screenWidth;
            //设置高宽比为739:1000
            imageView.getLayoutParams().height = (WeShopDetailPageView.getActivity(pageView).screenWidth * 739 / 1000);
            // Center-crop fills the fixed box, trimming whichever side overflows it; with a
            // 1080-pixel screen the box is 1080 by 798, since 1080 * 739 / 1000 = 798.12 is
            // truncated by integer division.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            //把视图对象存入视图
            convertView.setTag(imageView);
        }
        //否则取出原视图中存储的视图对象
        else {
            // The tag holds the ImageView itself rather than a holder object, because the row has
            // only that one view to reuse.
            imageView = (ImageView)convertView.getTag();
        }

        //加载图片
        WeShopDetailPageView.getActivity(pageView).imageLoader.loadImage(WeShopDetailPageView.getActivity(pageView), AppUtil.getImageUrl(WeShopDetailPageView.getActivity(pageView), (String)urls.get(position), WeShopDetailPageView.getActivity(pageView).screenWidth, (WeShopDetailPageView.getActivity(pageView).screenWidth * 739 / 1000)), imageView,
                WeShopDetailPageView.getActivity(pageView).defaultImage, WeShopDetailPageView.getActivity(pageView).screenWidth, (WeShopDetailPageView.getActivity(pageView).screenWidth * 739 / 1000), null, 0);

        return convertView;
    }
}
