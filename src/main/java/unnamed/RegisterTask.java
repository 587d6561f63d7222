/*
 * Registers a device account automatically. doInBackground requests the server's UserRegAuto page
 * and parses the reply into a RegisterResult. onPostExecute applies that result on the UI thread.
 * On success, the login string goes to ServerConfig, the credentials are saved to the private
 * "login" preferences, main is notified and the shared latch is counted down. On failure, a
 * RegisterFailedRunnable is posted to main's handler.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import cn.ralrotra.client3779080.main;

public final class RegisterTask extends AsyncTask
{
  Context context;
  RegisterResult result;
  private String message;
  /**
   * Stays false when the request or the parsing throws, which sends onPostExecute down the failure
   * path.
   */
  private boolean success = false;

  public RegisterTask(Context context)
  {
    this.context = context;
  }

  @Override
  protected final Object doInBackground(Object[] params)
  {
    try
    {
      // The URL is built as server base + "/passport/UserRegAuto." + page extension + "?DevName="
      // + a device-name string resource + the device query string.
      String url = (new StringBuilder()).append(ServerConfig.getServerUrl(context, "")).append("/passport/UserRegAuto.").append(ServerConfig.pageExtension).append("?DevName=").append(context.getString(2131165724)).append(ServerConfig.getDeviceQuery(context)).toString();
      
      result = new RegisterResult(HttpClient.request(context, url, 0, false, true));
      success = result.status.success;
      message = result.status.message;
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    return Boolean.valueOf(success);
  }

  @Override
  protected final void onPostExecute(Object obj) {
    // On failure the reason is posted: the server's message, or the network error when the
    // request threw.
    if (success)
    {
      
    	ServerConfig.loginString = result.loginString;
      String password = result.password;
      
      // The dialog showing the new user name and password appears only when this string resource
      // is empty.
      if(context.getString(2131165719).equals(""))
      {
    	  new AlertDialog.Builder(context)
    	  .setIcon(2130837672)
    	  .setTitle(message)
    	  .setMessage(context.getString(2131165268) + "：\n\n" + context.getString(2131165256) + "：" 
    			  		+ result.userName + context.getString(2131165249) + "：" + password + "\n\n" + context.getString(2131165404))
    	  .show();
      }
      
      SharedPreferences.Editor editor = context.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
      editor.putString("loginstr", result.loginString);
      editor.putString("username", result.userName);
      editor.putString("password", password);
      // commit writes synchronously, so the stored login is in place before onRegistered runs.
      editor.commit();
      main.registered = true;
      
      AppUtil.log("reg success");
      
      main.onRegistered(context);
      // Only the success path counts the latch down here.
      main.getLatch().countDown();
      AppUtil.debug("ZhuiDebug", "latch.countDown()");
    }
    else
    	  main.getHandler().post(new RegisterFailedRunnable(this));
  
    super.onPostExecute(obj);
    
  }
}
