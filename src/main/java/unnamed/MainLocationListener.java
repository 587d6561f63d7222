/*
 * Copies every location update into ServerConfig.location as "latitude,longitude". It also uses
 * the first fix, or a disabled provider, to start the initial content load. Both paths start the
 * load only while app data is still null and no load is running. They set the loading flag before
 * starting the thread, so a later event does not start a duplicate load.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;

import cn.ralrotra.client3779080.main;

public final class MainLocationListener
  implements LocationListener
{
  private main activity;

  public MainLocationListener(main main)
  {
    this.activity = main;
  }

  @Override
  public final void onLocationChanged(Location location)
  {
	// 设备位置改变，更改为最新位置
    main.setLocation(this.activity, location);
    // For example, latitude 31.2 and longitude 121.5 give "31.2,121.5". This runs on every update,
    // even after content has loaded.
    ServerConfig.location = main.getLocation(this.activity).getLatitude() + "," + main.getLocation(this.activity).getLongitude();

    // Once app data exists, the method returns here, so the update registration is left as it is.
    if (main.getAppData(this.activity) != null)
      return;
    
    AppUtil.log("locationManager.removeUpdates");
    	
    // Only updates from the network provider are removed here. A fix from any other provider keeps
    // its registration.
    if(LocationManager.NETWORK_PROVIDER.equals(location.getProvider()))
    	main.getLocationManager(this.activity).removeUpdates(this);
      
    if (main.isLoading(this.activity))
    	return;
    
    AppUtil.log("loadContent 3");
    main.setLoading(this.activity, true);
    new Thread(main.getLoadContentTask(this.activity)).start();    
   
  }

  @Override
  public final void onProviderDisabled(String provider)
  {
	  // The same guards apply, so loading still starts without a location when a provider is
	  // turned off.
	  if (main.getAppData(this.activity) != null)
		  return;
	  if (main.isLoading(this.activity))
		  return;
	  main.setLoading(this.activity, true);
	  new Thread(main.getLoadContentTask(this.activity)).start();
  }

  @Override
  public final void onProviderEnabled(String provider)
  {
  }

  @Override
  public final void onStatusChanged(String provider, int status, Bundle extras)
  {
    // Each of the three provider statuses is only logged; any other value is ignored.
    switch (status)
    {
    default:
      return;
    case LocationProvider.OUT_OF_SERVICE:
    	AppUtil.info("GPS", "当前GPS状态为服务区外状态");
      return;
    case LocationProvider.TEMPORARILY_UNAVAILABLE:
    	AppUtil.info("GPS", "当前GPS状态为暂停服务状态");
      return;
    case LocationProvider.AVAILABLE:
    }
    AppUtil.info("GPS", "当前GPS状态为可见状态");
  }
}
