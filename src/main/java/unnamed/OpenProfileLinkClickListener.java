/*
 * Opens the page named by MyApplication.profileLinkSourceId by dispatching an action with actionId
 * 20 and type 10; when that ID is null or empty it shows the generic error toast instead.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3779080.MyApplication;
import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.view.WeShopLoginView;

/**
 * 打开链接页面的事件响应器
 */
public final class OpenProfileLinkClickListener implements View.OnClickListener {
    private WeShopLoginView pageView;

    public OpenProfileLinkClickListener(WeShopLoginView pageView) {
        this.pageView = pageView;
    }

    @Override
    public final void onClick(View view) {
        //如果有链接来源ID
        if ((MyApplication.profileLinkSourceId != null) && (!MyApplication.profileLinkSourceId.equals(""))) {
            //新建页面跳转行为
            ActionItem action = new ActionItem();
            // The null check comes first, so equals is never called on a null ID.
            action.actionId = 20;
            action.type = 10;
            action.sourceId = MyApplication.profileLinkSourceId;
            //执行页面跳转
            ActionDispatcher.dispatch(WeShopLoginView.getActivity(pageView), action,
                    null);
        }
        //否则显示错误提示
        else {
            Toast.makeText(WeShopLoginView.getActivity(pageView), WeShopLoginView.getActivity(pageView).getResources().getString(R.string.errorHint),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
