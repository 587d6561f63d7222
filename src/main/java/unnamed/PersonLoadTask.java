/*
 * Loads a person detail page on a worker thread. It then either sets up the views or sends a
 * failed result or an error back through the UI handler.
 */
package unnamed;

import cn.ralrotra.client3779080.view.PersonDetailPageView;

public final class PersonLoadTask implements Runnable
{
	final PersonDetailPageView view;
	
	public PersonLoadTask(PersonDetailPageView view)
	{
		this.view = view;
	}
	
	@Override
	public final void run()
	{
		// The flag check is outside the try, so a run that starts while a load is underway does
		// nothing at all.
		if(!PersonDetailPageView.isLoading(view))
		{
			//置标志位
			PersonDetailPageView.setLoading(view,true);
			AppUtil.logDebug("AppDebug","StartLoadingHtml");

			try
			{
				// The source item supplies the url, title and actionParam; every other argument is
				// a fixed value.
				PersonDetailPageView.setPageData(view,AppUtil.loadPage(
					PersonDetailPageView.getActivity(view),
					PersonDetailPageView.getSourceItem(view).url,
					PersonDetailPageView.getSourceItem(view).title,
					"",
					PersonDetailPageView.getSourceItem(view).actionParam,
					1,
					0,
					"",
					"",
					200,
					PersonDetailPageView.getSourceItem(view),
					true));
				AppUtil.logDebug("AppDebug","EndLoadingHtml");
				
				// When success is false, the flag stays set and the loading dialog stays up, and
				// handleActionData gets the result through the UI handler.
				if(PersonDetailPageView.getPageData(view).actionData.success != true)
				{
					final ActionData data = PersonDetailPageView.getPageData(view).actionData;
					//在UI线程上处理返回的动作
					PersonDetailPageView.getUiHandler(view).post(new PersonLoadResultPoster(this,data));
				}
				else
				{
					//一些初始化工作
					PersonDetailPageView.initViews(view,PersonDetailPageView.getActivity(view),PersonDetailPageView.getPageData(view).detail.viewType);
					
					//置标志位
					PersonDetailPageView.setLoading(view,false);
					
					//dismiss掉modulepage的底屏
					PersonDetailPageView.getLoadingDialog(view).dismiss();
				}
			}
			catch(Exception e)
			{
				// Errors clear the flag, so the retry listener's new run can load again.
				e.printStackTrace();
				//置标志位
				PersonDetailPageView.setLoading(view,false);
				//dismiss掉底屏
				PersonDetailPageView.getLoadingDialog(view).dismiss();
				//提示错误对话框
				PersonDetailPageView.getUiHandler(view).post(new PersonErrorDialogTask(this,e));
			}
		}
	}
}
