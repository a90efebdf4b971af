/*
 * Removes one trailing 市 from a city name, so 北京市 becomes 北京; other names pass through unchanged.
 */
package com.teltatra.princess.utils;

/**
 * Java实现的城市名自动处理工具类
 */
public class CityNameUtil {

	/**
	 * 去除城市尾巴上的"市"
	 * @param cityName
	 * @return 不带"市"的城市名 
	 */
	public static String stripCitySuffix(String cityName) {
		if(cityName.endsWith("市")) {
			return cityName.substring(0, cityName.lastIndexOf("市"));
		}
		return cityName;
	}
}
