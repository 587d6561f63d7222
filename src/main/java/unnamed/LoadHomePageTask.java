/*
 * Loads a user homepage in the background and shows it in one of three ways chosen by mode. The
 * constructor shows a loading dialog at once. doInBackground calls AppUtil.loadHomePage with the
 * action's param, 1 and 20. onPostExecute then starts BaseActivity with the data, starts it for a
 * result, or adds a WeShopPersonalCenterView to the given container, and it dismisses the dialog
 * last. An unsuccessful status or null data shows an error instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.R;
import cn.ralrotra.client3779080.component.LayoutRelative;
import cn.ralrotra.client3779080.view.WeShopPersonalCenterView;

/**
 * 加载用户首页后台任务
 */
public final class LoadHomePageTask extends AsyncTask {
    /**
     * Zero starts an activity, one starts it for a result, and a negative value embeds a view; any
     * other positive value builds the intent but starts nothing.
     */
    private int mode;
    /**
     * The container and layout parameters are used only when mode is negative.
     */
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    private ActionGroupOptions innerItem;
    private ActionItem actionItem;
    private Intent intent;
    private Context context;
    private android.app.ProgressDialog progressDialog;
    private HomePageData homePage;


    @Override
    protected final Object doInBackground(Object[] params) {
        //获取用户首页数据
        return loadData();
    }

    /**
     * 根据用户首页数据加载用户首页
     * @param result 用户首页数据
     */
    @Override
    protected final void onPostExecute(Object result) {
        // loadData has already stored this same object in homePage, so this line only casts the
        // returned value.
        homePage = (HomePageData)result;
        //如果成功获得用户首页数据
        if (homePage != null) {
            //如果加载成功
            if (homePage.statusInfo.success) {
                //如果以页面的方式加载
                if (mode >= 0) {
                    //新建活动页面跳转行为
                    intent = new Intent(context, BaseActivity.class);
                    //附带相关参数
                    intent.putExtra("HomePage", homePage);
                    intent.putExtra("ActionItem", actionItem);
                    // The action's fields go both inside the ActionItem extra and as separate
                    // extras.
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);

                    //如果行为对象标识不保留在历史中
                    if (!actionItem.keepInHistory) {
                        // FLAG_ACTIVITY_NO_HISTORY keeps the opened page out of the back stack
                        // once the user leaves it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }

                    //如果是以开启页面的方式加载
                    if (mode == 0) {
                        context.startActivity(intent);
                    }
                    //否则以回调方式加载
                    else if (mode == 1) {
                        ((Activity)context).startActivityForResult(intent, 60234);
                    }
                }
                //否则以内嵌视图的方式加载
                else {
                    // Embedding casts context to BaseActivity for bindData, so this mode needs
                    // that activity type; mode 1 likewise casts it to Activity and uses request
                    // code 60234.
                    WeShopPersonalCenterView pageView;
                    //创建用户首页视图
                    pageView = new WeShopPersonalCenterView(context);
                    //设置页面布局信息
                    pageView.setLayoutParams(layoutParams);
                    //初始化用户首页
                    pageView.bindData((BaseActivity)context, actionItem, homePage);
                    //向父容器添加用户首页
                    container.addView(pageView);
                }
            }
            //否则显示错误
            else {
                // The server's message is shown, and the whole status object is passed along to
                // the dispatcher.
                ActionDispatcher.showError((Activity)context, homePage.statusInfo.message, homePage.statusInfo);
            }
        }
        //否则显示页面无效
        else {
            // Null data, including after loadData caught an exception, shows the invalid-page
            // error.
            ActionDispatcher.showError((Activity)context, context.getString(R.string.error_invalidpage), null);
        }

        //隐藏对话框
        progressDialog.dismiss();

        super.onPostExecute(result);
    }

    /**
     * 根据页面上下文构造对象
     * @param pageContext 页面上下文
     * @param action 行为对象
     * @param mode 加载模式(以页面的方式加载、以回调方式加载、以内嵌视图的方式加载)
     * @param innerItem 内嵌条目
     */
    public LoadHomePageTask(Context pageContext, ActionItem action, int mode, ActionGroupOptions innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        // The dialog appears as soon as the task is constructed, before execute is called.
        this.context = pageContext;
        this.actionItem = action;
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;

        //初始化对话框
        this.progressDialog = LoadingDialog.create(pageContext);
        //显示对话框
        this.progressDialog.show();
    }

    /**
     * 异步获取用户首页数据
     * @return 数据
     */
    private HomePageData loadData() {
        try {
            //执行查询
            homePage = AppUtil.loadHomePage(context, actionItem.actionParam, 1, 20);
        }
        catch(Exception ex) {
            ex.printStackTrace();
            // On failure homePage keeps its earlier value, null for a new task, and the dialog is
            // dismissed here as well as in onPostExecute.
            progressDialog.dismiss();
        }

        return homePage;
    }
}
