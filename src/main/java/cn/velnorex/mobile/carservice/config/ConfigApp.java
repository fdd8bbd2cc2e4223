/*
 * Holds the server addresses the app's screens request, each built by appending a path to the
 * single SERVER_API base, so changing the base re-points every request at once. Screens pass these
 * constants straight to HttpUtil.get together with their own RequestParams. Every value is a
 * constant expression, so classes that use them take the value when they are built and must be
 * rebuilt if the base changes.
 */
package cn.velnorex.mobile.carservice.config;

public class ConfigApp {
	/**
	 * Has no trailing slash; every path appended below begins with "/", so the two join into one
	 * well-formed address.
	 */
	public static final String SERVER_API = "https://203.0.113.10";
	public static final String HC_LOGIN = SERVER_API+"/appLogin.do";
	
	public static final String HC_SERVICE_TYPE = SERVER_API+"/loadBusiServiceKindList.do";//服务类型列表
	public static final String HC_VIOLATION_QUERYCONDITION = SERVER_API+"/getViolationQueryCondition.do";
	
	/**
	 * Combined with HC_SERVICE_TYPE and the other list addresses, these are plain GET targets; any
	 * filtering comes from the parameters each caller adds.
	 */
	public static final String HC_BSMLIST = SERVER_API+"/carBSMList.do";//商家列表（品牌、门店）
	public static final String HC_CARMAINTAINBUSISERVICE = SERVER_API+"/carMaintainBusiService.do";
	public static final String HC_DELETEBUSIORDER = SERVER_API+"/delMaintainOrders.do";
	public static final String HC_CANCELBUSIORDER = SERVER_API+"/carCancelMaintainBusiServiceStatus.do";
	public static final String HC_LOADCARMAINTAINBUSISERVICELIST = SERVER_API+"/loadCarMaintainBusiServiceList.do";
	public static final String HC_VIOLATION_QUERY = SERVER_API+"/vilationQuery.do";//违章查询
	
	
	public static final String HC_FINDBRANCHLIST = SERVER_API+"/loadCarCircumBusiServiceList.do";//达人：终端用户查询周边商家
	public static final String HC_LOADBUSISERVICEEVALIST = SERVER_API+"/loadBusiServiceEvaList.do";//获取商家评价列表
	public static final String HC_ORDEREVALUATE = SERVER_API+"/carBusiServiceEvaAction.do";//客户评价提交
	
	public static final String HC_CHEPAIPREFIX = SERVER_API+"/loadChePaiCodeList.do";//车牌前缀

	/**
	 * The only constant that is not an address: it is not prefixed with SERVER_API.
	 */
	public static final String HC_APPNAME = "shengxingzhe";	//APP的名称
	
	/**
	 * The city, province and district constants hold the same address, so nothing in the address
	 * tells the three apart.
	 */
	public static final String HC_SHI = SERVER_API+"/areaList.do";//市信息
	public static final String HC_SHENG = SERVER_API+"/areaList.do";//省信息
	public static final String HC_QU = SERVER_API+"/areaList.do";//区信息
	public static final String HC_LIFT_CAR_INFO = SERVER_API+"/loadCustCarInfo.do";//左侧菜单——获取下单车信息列表
	public static final String HC_ADDRESSLIST = SERVER_API+"/appAddressList.do";//左侧菜单——获取发货地址列表
	public static final String HC_EDIT_ADDRESS = SERVER_API+"/editAddress.do";//左侧菜单-修改发货地址列表
	public static final String HC_DEL_ADDRESS = SERVER_API+"/delAddress.do";//左侧菜单-删除发货地址
	public static final String HC_DEFAULT_ADDR = SERVER_API+"/appDefaultAddr.do";//左侧菜单——获取默认地址
	public static final String HC_SET_DEFAULT_ADDRESS = SERVER_API+"/setDefaultAddr.do";//左侧菜单-设置默认地址
	public static final String HC_ADD_ADDRESS = SERVER_API+"/addAddress.do";//左侧菜单-添加发货地址列表
	public static final String HC_APPOPLIST = SERVER_API+"/appOPList.do";//左侧菜单——获取消息列表
	public static final String HC_APPORDERLIST = SERVER_API+"/appOrderList.do";//左侧菜单——获取订单列表
	/**
	 * Unlike the other entries, these two are addresses handed over for payment completion and
	 * notification, not endpoints a screen fetches lists from.
	 */
	public static final String HC_PAY_SUCCESS_URL = SERVER_API+"/alipayS.do";//支付完成并成功的URL
	public static final String HC_ALIPAY_NOTIFY_URL = SERVER_API+"/alipayY.do";//服务器后台异步通知页面路径
	public static final String HC_ADD_EVALUAT = SERVER_API+"/addEvaluat.do";//左侧菜单-添加评价列表
	public static final String HC_CANCEL_ORDER = SERVER_API+"/appCancelOrder.do";//左侧菜单-取消订单
	public static final String HC_DELETE_ORDER = SERVER_API+"/appDelOrder.do";//左侧菜单-删除订单
	public static final String HC_CONFIRM_TAKE = SERVER_API+"/appReceiveOK.do";//左侧菜单-确认收货
	public static final String HC_ADD_ORDER = SERVER_API+"/addOrder.do";//左侧菜单-添加订单

	public static final String HC_DIY_PRODUCT_HOME = SERVER_API+"/appDIY.do";//DIY首页，产品DIY
	public static final String HC_DIY_BUSI_HOME = SERVER_API+"/appBusi.do";//DIY首页，商家DIY
	public static final String HC_CATEGORY_PRODUCT_LIST = SERVER_API+"/appProductList.do";//商品类别列表
	public static final String HC_LIFT_PRODUCT_DETAIL = SERVER_API+"/loadAppProductInfo.do";//商品详细信息
	public static final String HC_LIFT_PRODUCT_LIST = SERVER_API+"/laodAppProductList.do";//达人——商品订单左侧菜单：产品列表
}
