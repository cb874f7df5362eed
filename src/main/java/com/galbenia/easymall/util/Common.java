package com.galbenia.easymall.util;

/**
 * Addresses of the mall's pages and API.
 */
public class Common {

	public static final String HOME_URL = "http://m.mall.example/Inite/index";
	public static final String PRODUCT_URL = "http://m.mall.example/Inite/sourest";
	public static final String CART_URL = "http://m.mall.example/store/shopCar";
	public static final String ORDER_URL = "http://m.mall.example/order/list";
	public static final String MINE_URL = "http://m.mall.example/user/center";

	/**
	 * Base of the mall's API; HttpUtil.get appends the path.
	 */
	public static final String API_URL = "http://m.mall.example/api/";
}
