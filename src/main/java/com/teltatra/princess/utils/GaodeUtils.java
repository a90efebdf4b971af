/*
 * Drives continuous location updates from a shared static AMap client and turns each fix into a
 * CityEntity. startLocation builds the client and option if missing, configures them and registers
 * a listener. It starts updates and posts what=0 to the handler; each later fix is parsed and
 * posted as what=1. parseLocation converts the coordinates, drops the city for GPS fixes and saves
 * the result through LocationGetUtil. stopLocation destroys the client and clears both statics, so
 * the next start rebuilds them.
 */
package com.teltatra.princess.utils;

import android.app.Activity;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.teltatra.princess.model.CityEntity;

public class GaodeUtils {
	private static AMapLocationClient locationClient = null;
	private static AMapLocationClientOption locationOption = null;
	
	//解析高德地图定位返回的城市名，把真正有意义的城市名称解析出来
	public synchronized static CityEntity parseLocation(Activity activity, AMapLocation location){
		if(null != location){
			if(0 == location.getErrorCode()){
				double lng = location.getLongitude();//获取经度  
				double lat = location.getLatitude();//获取纬度
				String cityName = null;
				// Fixes from the GPS provider keep a null city; only other providers supply one.
				if(location.getProvider().equalsIgnoreCase(LocationManager.GPS_PROVIDER)){
					cityName = null;
				}else{
					cityName = CityNameUtil.stripCitySuffix(location.getCity());
				}
				CityEntity cityEntity = new CityEntity();
				cityEntity.setCity(cityName);
				// Both arrays use index 0 for latitude and index 1 for longitude; convert fills
				// the second from the first.
				double[] wgsLatLng = new double[]{lat, lng};
			    double[] gcjLatLng = new double[2];
			    LatLngConverter.convert(wgsLatLng, gcjLatLng);
				cityEntity.setLat(gcjLatLng[0]);
            	cityEntity.setLng(gcjLatLng[1]);
				LocationGetUtil.saveLocatedCity(activity, cityEntity);
				return cityEntity;
			}else{
				Log.e("hello",location.getErrorInfo());
				Log.e("hello",location.getErrorCode()+"");
				return null;
			}
		}
		return null;
	}
	
	/**
	 * 开始定位
	 * @param activity
	 * @param handler
	 */
	public static void startLocation(final Activity activity, final Handler handler){
		// These are two separate checks: the client and the option are each created only when
		// missing.
		if(null == locationClient){
			locationClient = new AMapLocationClient(activity.getApplicationContext());
		}if(null == locationOption){
			locationOption = new AMapLocationClientOption();
		}
		//配置
		configureOption();
		//设置定位参数  
		locationClient.setLocationOption(locationOption);  
		//设置定位监听
		locationClient.setLocationListener(new AMapLocationListener() {
			@Override
			public void onLocationChanged(AMapLocation location) {
				//完成成功解析定位
				if(null != location){
					Message msg = handler.obtainMessage();
					// obj may be null when parsing fails, and the what=1 message is still sent.
					msg.obj = parseLocation(activity, location);
					msg.what = 1;
					handler.sendMessage(msg);
				}
			}
		});
		locationClient.startLocation(); 
		// Sent right after starting, before any fix arrives.
		handler.sendEmptyMessage(0);
	}	
	
	/**
	 * 停止定位
	 */
	public static void stopLocation(){
		// Does nothing when no client exists.
		if(null != locationClient){   
		    locationClient.stopLocation();
		    //销毁定位客户端，同时销毁本地定位服务。  
		    locationClient.onDestroy();
		    locationClient = null;
		    locationOption = null;
		}	
	}
	
	/**
	 * 配置option
	 */
	private static void configureOption(){
		//设置定位模式为高精度模式 
		locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);  
		// 设置是否单次定位
		locationOption.setOnceLocation(false);
		//设置是否返回地址信息
		locationOption.setNeedAddress(true);
		//设置是否优先返回gps定位结果
		locationOption.setGpsFirst(false);
		//设置定位间隔,单位毫秒
		locationOption.setInterval(1000*2);
	}
}
