/*
 * Holds the addresses of the server endpoints the app calls, as public static final String fields
 * with no methods or instance state, so callers read them directly, for example
 * HxServiceUrl.GET_USERINFO. Each value joins a base prefix from SystemConstant with a relative
 * path. HTTP_SERVICE_URL is the base for most entries. HTTPS_SERVICE_URL is the base for the
 * claim/ paths and a few mobile/ and tools/ paths. HTTP_SERVICE_URL2 is the base for the
 * salecars-api, vehicle-api, buycar-api and carbutterfly-api paths, which have no .json suffix.
 * HTTP_SERVICE_URLYUMING is the base for owncredit and QRSCAN. Some values end in a query prefix
 * such as "?key=" or "?act_no=", and the caller appends the value. Several fields resolve to the
 * same path (saverequire and SAVEREQUIRE, updateuserinfo and UPDATE_USERINFO, penrsonClick and
 * integral, xjtakeout and tixian, GETCARLIST and FABUCHELIANG), so moving one endpoint means
 * editing each field that spells it.
 */
package com.bradadex.httpservice;

import com.bradadex.system.SystemConstant;

/**
 * 所有接口的url都在这
 */
public class HxServiceUrl {
	/**
	 * 发布 车源
	 */

	public static final String newcarpublic = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/requirecarlist.json";

	/**
	 * 获取升级弹窗信息
	 */

	public static final String GETAPPUPDATELOG = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/getappupdatelog.json";

	/**
	 * 购买 花币
	 */

	public static final String newchongzhi = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/apppay.json";

	/**
	 * 微信支付
	 */

	public static final String newchongzhi1 = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/weixin.json";

	/**
	 * 悬赏买车
	 */

	public static final String findcarxianjinpay = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/findcarxianjinpay.json";

	/**
	 * 银联
	 */

	public static final String yinlian = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/merchant.json";
	/**
	 * 车辆信息查询
	 */
	public static final String chaxunnew = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/get4sbrands.json";

	/**
	 * 验证码购买:查询车型信息
	 */
	public static final String getbrandbyvin = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/getbrandbyvin.json";

	/**
	 * 检查vin码
	 */
	public static final String get4sBrandByVin = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/get4sBrandByVin.json";

	/**
	 * Resolves to HTTP_SERVICE_URL followed by mobile/returnhuabibyad.json, with no query part, so
	 * a caller sends its parameters in the request rather than appending them here. The field is
	 * final and built once from the base, so every reader sees the same string for the life of the
	 * process. Renaming the field breaks every caller that reads it. Editing only the path string
	 * moves the requests without touching any caller.
	 */
	public static final String RETURN_HUABIBYAD = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/returnhuabibyad.json";

	/**
	 * 购买车辆信息查询套餐使用开始时间保存接口：
	 */
	public static final String buycarstoreadstartday = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/buycarstoreadstartday.json";
	/**
	 * 历史查询
	 */

	public static final String history = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/get4shistory.json";
	/**
	 * 查询列表
	 */
	public static final String contractlist = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/contractlistnew.json";
	/**
	 * 购买车辆信息查询保单明细删除接口：
	 */

	public static final String del4spolicy = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/del4spolicy.json";

	/**
	 * Resolves to HTTP_SERVICE_URL plus mobile/get4sbhmoney.json. It sits between del4spolicy
	 * (mobile/del4spolicy.json) and cc4spolicy (mobile/cc4spolicy.json), but its path shares only
	 * the mobile/ prefix and the .json suffix with them. No other field in this class spells the
	 * same path, so this is the single place to change it.
	 */
	public static final String get4sbhmoney = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/get4sbhmoney.json";

	/**
	 * 购买车辆信息查询保单明细更新接口：
	 */

	public static final String cc4spolicy = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/cc4spolicy.json";

	/**
	 * 购买零首付出价
	 */

	public static final String errandxjoffer = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/errandxjoffer.json";

	/**
	 * 获取我的保单列表
	 */

	public static final String police = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/post4spolicynew.json";

	/**
	 * 保单详情
	 */

	public static final String policeid = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/post4spolicybyid.json";
	/**
	 * 查询车的私密信息列表
	 */

	public static final String creditpic = SystemConstant.HTTP_SERVICE_URL
			+ "servlet/creditpic.jpg?key=";

	/**
	 * 征信信息
	 */
	public static final String owncredit = SystemConstant.HTTP_SERVICE_URLYUMING
			+ "mobile/credit/owncredit.htm?key=";

	/**
	 * 历史查询剩余账户
	 */

	public static final String leftmoney = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/leftmoney.json";

	/**
	 * 车友圈---发布帖子
	 */

	public static final String savetopic = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/topic/savetopic.json";
	/**
	 * 车分享发布
	 */

	public static final String savetopiccarshare = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/savecarmanage.json";
	/**
	 * 车友圈---帖子列表
	 */
	public static final String topiclist = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/topic/topiclist.json";
	/**
	 * 回复我的帖子
	 */
	public static final String myreply = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/topic/myreply.json";
	/**
	 * 我发表的帖子
	 */
	public static final String mytopiclist = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/topic/mytopiclist.json";
	/**
	 * 车友圈 --- 发表文章
	 */

	public static final String savemarketingarticle = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/savemarketingarticle.json";

	/**
	 * 保存验车信息 url
	 * */

	public static final String savecarstoread = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/savecarstoread.json";

	/**
	 * 用户点击高端或者普通时调用的接口
	 */
	public static final String penrsonClick = SystemConstant.HTTP_SERVICE_URL
			+ "integral/penrsonClick.json";

	/**
	 * 验证是否为重复发布
	 */
	public static final String repeat = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/repeat.json";

	/**
	 * 获取历史积分等
	 */
	public static final String integral = SystemConstant.HTTP_SERVICE_URL
			+ "integral/penrsonClick.json";

	/** 点亮擂车 */
	public static final String bidding = SystemConstant.HTTP_SERVICE_URL
			+ "bidding/index.json";
	/** 擂车排行 */
	public static final String getBiddingRanking = SystemConstant.HTTP_SERVICE_URL
			+ "bidding/getBiddingRanking.json";
	/** 添加/更换车源 */
	public static final String addBiddingCar = SystemConstant.HTTP_SERVICE_URL
			+ "bidding/addBiddingCar.json";
	/** 删除车源 */
	public static final String deleteBiddingCar = SystemConstant.HTTP_SERVICE_URL
			+ "bidding/deleteBiddingCar.json";
	/** 拿到车源的的详细信息 */
	public static final String getBiddingCarById = SystemConstant.HTTP_SERVICE_URL
			+ "bidding/getBiddingCarById.json";

	/** 查询套餐 */
	public static final String TAOCANLIST = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/resulthuabipackage.json";

	/** 查询用户延保开业 */
	public static final String getCarExtension = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/getCarExtension.json";
	/** 保存延长保修上传的车 */
	public static final String carExtension = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/carExtension.json";
	/** 关闭延保开业提示方法 */
	public static final String notReminding = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/notReminding.json";
	/** 扫码跳转统计 */
	public static final String buyextension = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/buyextension.json";

	/**
	 * 获取地址信息
	 */

	public static final String recommendSites = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/recommendSites.json";
	/**
	 * 取现申请
	 */

	public static final String xjtakeout = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/xjtakeout.json";

	/** 车辆查询接口 */
	public static final String chaxunnewdetail = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/get4sdetail.json";
	/**
	 * 取现
	 */
	public static final String tixian = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/xjtakeout.json";
	/**
	 * 获取账户剩余金额，可取现除法手续费之后的剩余金额
	 */
	public static final String xjcost = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/xjcost.json";

	// 搜索车源列表 url
	public static final String GET_BUY_CAR_LIST_SERVICE = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/search.json?parameters=allCarList";
	// 卖车车源列表 url
	public static final String GET_SELL_CAR_DETAIL = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/myCarDetail.json";

	// 获取车源详情 url
	public static final String GET_CAR_DETAIL_INFO_SERVICE = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/carDetail.json";

	/**
	 * Resolves to HTTP_SERVICE_URL plus mobile/saverequire.json, exactly the same string as
	 * SAVEREQUIRE declared further down. Code reading either field reaches the same endpoint, and
	 * the two values compare equal with equals. Because each field builds its own copy, changing
	 * the path in one does not change the other, so both must be edited to keep them together.
	 * saverequireByWx is a separate path, mobile/saverequireByWx.json.
	 */
	public static final String saverequire = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/saverequire.json";

	/**
	 * 取消降价提醒
	 */

	public static final String deldownprice = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/deldownprice.json";
	/**
	 * 获取企业账户
	 */

	public static final String getcompanyinfo = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/getcompanyinfo.json";

	/** 发布页卡车余额等 */
	public static final String getviptype = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/getviptype.json";

	/**
	 * Resolves to HTTP_SERVICE_URL plus mobile/getcardata.json. The name resembles GET_DATA_CENTRE
	 * and SHUJUTONGJI, but those resolve to mobile/getdata.json and mobile/getykjdata.json, so the
	 * three are distinct endpoints. Choose the field by its path, not by the similar names.
	 */
	public static final String getcardata = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/getcardata.json";
	// 注册接口1 验证码发送 获取网信token url
	public static final String USER_REGEDIT_SERVICE1 = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/apphxzc.json";

	/**
	 * 车友圈登录 登录接口2 登录 token url
	 */

	public static final String USER_LOGIN_SERVICE = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/login.json";

	// 注册接口3 验证码和电话验证 url
	public static final String REGISTER_CHECK_SERVICE = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/registerCheck.json";

	// 我的收藏 添加用户收藏车源 url
	public static final String ADD_FAVORITE_CAR_SERVICE = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/addFavorites.json";

	// 用户通过类型查看收藏列表 url
	public static final String userfavorites = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/userfavorites.json";

	// 主页 获取车系 url
	public static final String GET_CAR_SERIAL_BYPARENTID_SERVICE = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/getCarSerialByParentIdJson.json";

	// 主页 获取车系详细型号 url
	public static final String GET_CAR_TYPE_BYPARENTID_SERVICE = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/getCarTypeByParentIdJson.json";

	// 主页 搜索关键字联想 url
	public static final String GET_CAE_GUANJIANZI = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/searchsuggest.json";

	// 主页 保存搜索信息
	public static final String SAVESEARCH = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/saveAppsearch.json";// 喜欢二期的保存搜索
	/**
	 * Resolves to HTTP_SERVICE_URL plus mobile/saveAppsearchNew.json. The path differs from
	 * SAVESEARCH only by the New suffix, so a caller must pick the field that matches the endpoint
	 * it means to hit. GETSEARCH and DELETESEARCH below have no suffixed counterpart; they use
	 * mobile/getAppsearch.json and mobile/deleteAppsearch.json whichever save field a caller used.
	 */
	public static final String NEWSAVESEARCH = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/saveAppsearchNew.json";// 二手车，新车的保存搜索

	// 主页 获取保存的搜索
	public static final String GETSEARCH = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/getAppsearch.json";

	// 主页 删除保存的搜索
	public static final String DELETESEARCH = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/deleteAppsearch.json";

	// 获取用户信息接口
	public static final String GET_USERINFO = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/getuserinfo.json";

	// 车友圈 总排名 周排名 url
	public static final String viewrankings = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/viewrankings.json";

	/**
	 * Resolves to HTTP_SERVICE_URL plus mobile/resultmarketingarticlemoney.json. It sits next to
	 * viewrankings but shares no path segment with it beyond mobile/. The nearest related path in
	 * this class is savemarketingarticle (mobile/savemarketingarticle.json), declared earlier.
	 * Like its neighbours, it carries no query part; request parameters come from the caller.
	 */
	public static final String resultmarketingarticlemoney = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/resultmarketingarticlemoney.json";

	/**
	 * 获取广告列表
	 */

	public static final String getAd = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/getAd.json";

	/**
	 * 车分享发表前预览
	 */

	public static final String savecarad = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/savecarad.json";

	/**
	 * 获取附近好友
	 */
	public static final String nearbyuser = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/nearbyuser.json";

	/**
	 * 获取用户信息
	 */
	public static final String nearbyuserinfo = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/nearbyuserinfo.json";

	/**
	 * 修改用户信息
	 */
	public static final String UPDATE_USERINFO = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/updateuserinfo.json";
	/**
	 * 获取用户信息
	 */
	public static final String getUserInfoByMobile = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/getUserInfoByMobile.json";
	/**
	 * 保存交易记录
	 */
	public static final String saveTransactionOrder = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/saveTransactionOrder.json";
	/**
	 * 花币交易列表
	 */
	public static final String transactionOrderList = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/transactionOrderList.json";

	/**
	 * 保存关于我的二维码图片
	 */
	public static final String SAVEHEAD = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/savehead.json";
	/**
	 * 保存好友圈头像
	 */
	public static final String SAVEHEADFRIEND = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/saveapphead.json";

	/** 获取授权码url */
	public static final String CHEYOUQUANDENGLU1 = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/loginCode.json";
	/** 获取token URL */
	public static final String CHEYOUQUANDENGLU2 = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/applogin.json";
	/** 第三方账号微信或者QQ-1，QQ-2 */
	public static final String loginbinding = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/loginbinding.json";
	/** 更新用户信息，，，，第三方账号微信或者QQ-3 */
	public static final String updateuserinfo = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/updateuserinfo.json";

	/** 车辆评估 */
	public static final String GET_CAR_PINGGU_SERVICE = SystemConstant.HTTP_SERVICE_URL
			+ "tools/assess.json";

	// 车辆违章接口
	public static final String GET_CAR_WEIZHANG_SERVICE = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/getwzprovince.json";

	// 车辆违章接口省份查询
	public static final String GET_CAR_WEIZHANGCITY_SERVICE = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/getwzcity.json";

	// 车辆违章接口查询结果
	public static final String GET_CAR_WEIZHANGRESULT_SERVICE = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/getwzres.json";
	// --------------------------------------------------我的
	// url------------------------------------
	/**
	 * 修改密码
	 */
	public static final String GET_CAR_UPDATEPASSWORD_SERVICE = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/updateuserpwd.json";

	/**
	 * 通讯录匹配数据接口
	 */

	public static final String GETTONGXUNLUYANZHENG = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/appuserscheck.json";

	// 我的好友搜索接口
	public static final String HAOYOUSOUSUO = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/getcontacts.json";

	// 征信搜索
	public static final String CREDITSEARCH = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/credit/creditsearch.json";

	/** 查询我的出价列表 */
	public static final String CHUJIA_LIST = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/getChujiaList.json";
	// 我的好友列表接口
	public static final String HAOYOULIEBIAO = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/getcontactslist.json";
	// 邀请好友列表
	public static final String YAOQINGHAOYOU = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/invitecontacts.json";
	// 添加好友接口
	public static final String TIANJIAHAOYOU = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/addcontacts.json";
	// 删除好友接口
	public static final String SHANCHUHAOYOU = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/deletecontacts.json";
	// 修改备注信息涉及更新用户信息的接口
	public static final String XIUGAIBEIZHU = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/saveremark.json";
	
	// 修改备注信息涉及更新用户信息的接口
		public static final String SAVE_REMARK = SystemConstant.HTTP_SERVICE_URL
				+ "mobile/v1/saveremark.json";

	// 车行微站车行位置接口
	public static final String CHEHANGWEIZHI = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/getcompanyloc.json";
	// 车行微站车型接口
	public static final String CARMODELGET = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/getcompanycar.json";
	// 车行微站车型接口
	public static final String GETCARLIST = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/getcompanycars.json";
	// 获取用户头像
	public static final String GETAPPTOUXIANG = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/getappphoto.json";
	// 修改用户名接口
	public static final String XIUGAIYONGHUMING = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/saveappusername.json";
	// 修改签名接口
	public static final String XIUGAIQIANMING = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/saveappsignature.json";

	/**
	 * 我的信用，我的烟票，基本信息修改接口
	 */
	public static final String updateappuser = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/updateappuser.json";

	/**
	 * 账号绑定接口
	 */
	public static final String ZHANGHAOBANGDING = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/appbind.json";

	/**
	 * 绑定账号接口,绑定第三方账号这个接口通的不是一张表
	 */
	public static final String BANGDINGZHANGHAO = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/managebind.json";

	/**
	 * 好友圈发布状态接口
	 */
	public static final String ZHUANGTAI = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/publishnews.json";

	/**
	 * 点赞列表接口
	 */
	public static final String DIANZAN = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/mylike.json";

	/**
	 * 发布车列表
	 */
	public static final String FABUCHELIANG = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/getcompanycars.json";

	/**
	 * 相册接口
	 */
	public static final String XIANGCE = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/mynews.json";

	/**
	 * 删除相册接口
	 */
	public static final String DELETEXIANGCE = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/newsdel.json";

	/**
	 * 查看状态接口
	 */
	public static final String CHAKANZHUANGTAI = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/getcomment.json";

	/**
	 * 发送评论接口---和点赞
	 */
	public static final String FASONGPINGLUN = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/comment.json";

	/**
	 * 删除评论
	 */
	public static final String SHANCHUPINGLUN = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/delcomment.json";
	/**
	 * 查找单条是否有评论或者赞列表
	 */
	public static final String CHAZHAOPINGLUN = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/findnew.json";
	/**
	 * 查找点赞列表
	 */
	public static final String DIANZANLIEBIAO = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/getlike.json";

	/**
	 * 比必说
	 */
	public static final String CHECK = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/4scheck.json";

	/**
	 * 现金支付
	 */
	public static final String xjrechargeres = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/xjrechargeres.json";

	/**
	 * 抹除漫出现的支付情况，防止未付款进入那些不应该进入或者点击的地方
	 */
	public static final String ispay = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/ispay.json";

	/**
	 * 获取群人列表和群人数
	 */
	public static final String GETGROUPNUMBERS = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/getgroupmembs.json";

	/**
	 * 获取要跟进群的 卖家
	 */
	public static final String getgroupykjcar = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/getgroupykjcar.json";

	/**
	 * 发红包支付
	 */
	public static final String PAYHONGBAO = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/fh/payhongbao.json";
	/**
	 * 判断出来我的红包是否有未领取的
	 */
	public static final String HBSTATE = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/fh/hbState.json";
	/**
	 * 拼手气
	 */
	public static final String GUESSHONGBAO = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/fh/guesshongbao.json";
	/**
	 * 抹除漫出现的支付情况，防止未付款进入那些不应该进入或者点击的地方
	 */
	public static final String HBISPAY = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/fh/hbispay.json";
	/**
	 * 领取红包
	 */
	public static final String HBLINGQU = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/fh/findState.json";
	/**
	 * 获取红包 s抢
	 */
	public static final String GETHONGBAO = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/fh/gethongbao.json";
	/**
	 * 发红包
	 */
	public static final String SENDHONGBAO = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/fh/sendhongbao.json";

	/**
	 * 扫二维码
	 */
	public static final String QRSCAN = SystemConstant.HTTP_SERVICE_URLYUMING
			+ "mobile/fh/QrScan.json";

	/**
	 * 添加商业保险意向
	 */
	public static final String addwillinsurance = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/addwillinsurance.json";
	/**
	 * 重新生成当前批次新价格
	 */
	public static final String getNewPrice = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/getNewPrice.json";
	/**
	 * 获取密码明文
	 */
	public static final String GETCODEPASSWORD = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/getcode.json";
	/**
	 * 保存密码
	 */
	public static final String SAVEPASSWORD = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/savepasswords.json";
	/**
	 * 卡车保存
	 */
	public static final String SAVETYCAR = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/savetycar.json";

	/**
	 * 获取卡车所有列表
	 */

	public static final String GETMTTYLIST = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/getmttylist.json";

	/**
	 * Resolves to HTTP_SERVICE_URL plus mobile/tydelete.json. It follows SAVETYCAR
	 * (mobile/savetycar.json) and GETMTTYLIST (mobile/getmttylist.json), and the three paths share
	 * the ty fragment used as it stands in their names. They are independent strings, so changing
	 * one leaves the other two where they are.
	 */
	public static final String tydelete = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/tydelete.json";

	/**
	 * 有关优惠券的
	 */
	public static final String COUPONLIST = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/couponlist.json";

	/**
	 * Resolves to HTTP_SERVICE_URL plus mobile/couponorder.json. It is one of four fields grouped
	 * under the coupon comment above COUPONLIST, together with COUPONLIST, COUPONPAY and MYCOUPON,
	 * and all four sit directly under mobile/. The cxjCoupon fields declared later
	 * (GET_ENJOYHOME_LIST and the rest) use different paths, so this group and that one must not
	 * be swapped.
	 */
	public static final String COUPONORDER = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/couponorder.json";

	/**
	 * Resolves to HTTP_SERVICE_URL plus mobile/couponpay.json. This path is distinct from
	 * ENJOYHOMECHONGZHI (mobile/payCxjCoupon.json) and from the general getPayInfo
	 * (mobile/getPayInfo.json) and GET_PAY_INFO (claim/getPayInfo.json on the HTTPS base). A
	 * payment caller must therefore choose its field by endpoint rather than by the word pay.
	 */
	public static final String COUPONPAY = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/couponpay.json";
	/**
	 * Resolves to HTTP_SERVICE_URL plus mobile/mycoupon.json. GET_ENJOYHOME_MYJUANMA later in the
	 * class resolves to mobile/myCxjCoupon.json, a different path, even though its own comment
	 * describes a similar listing. Keep the two apart when a caller is moved from one group to the
	 * other.
	 */
	public static final String MYCOUPON = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/mycoupon.json";

	/**
	 * 保存需求
	 */
	public static final String SAVEREQUIRE = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/saverequire.json";
	/**
	 * 获取出价车型对应的推荐车源
	 */
	public static final String GET_CHUJIA_RECOMMEND_CAR = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/getchujiaRecommendCar.json";
	/**
	 * 我的需求列表
	 */
	public static final String REQUIRELIST = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/requirelist.json";
	/**
	 * 需求状态修改
	 */
	public static final String REQUIRELISTSTATE = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/requirerestate.json";

	/**
	 * 卖家上传车源
	 */
	public static final String SAVEYKJCAR = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/saveykjcar.json";
	/**
	 * 记录买家进入车详情或者卖车详情
	 */

	public static final String YKJCARINFO = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/ykjcarinfo.json";
	/**
	 * 重新编辑地址
	 */
	public static final String editcar = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/editcar.json";
	/**
	 * 立即签约
	 */
	public static final String contractdet = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/contractdet.json";
	/**
	 * 删除意向列表数据
	 */
	public static final String contractdel = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/contractdel.json";
	/**
	 * 意向合同
	 */
	public static final String SAVECONTRACT = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/savecontract.json";

	/**
	 * 意向合同
	 */
	public static final String SAVECONTRACT2 = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/savecontract2.json";
	/**
	 * 合同状态：
	 */

	public static final String GETCONTRACT = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/getcontract.json";
	/**
	 * 保存验车信息
	 */
	public static final String YKJSAVEINFO = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/ykjsaveskinfo.json";
	/**
	 * 验车信息，审查信息，退货等行为，接口
	 */

	public static final String backaction = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/backaction.json";

	/**
	 * 获取验车信息
	 */
	public static final String YKJGETINFO = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/ykjgetskinfo.json";
	/**
	 * 电子签名
	 */
	public static final String CONTRACTSIGN = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/contractsign.json";
	/**
	 * 现金支付
	 */

	public static final String XIANXINPAY = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/xianjinpay.json";
	/**
	 * 数据统计
	 */
	public static final String SHUJUTONGJI = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/getykjdata.json";
	/**
	 * 易扣价车列表
	 */
	public static final String YIKOUJIACARLIST = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/ykjcarlist.json";
	
	/**
	 * 易扣价 个人中心
	 */
	public static final String personalykjpage = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/personalykjpage.json";

	/**
	 * 发送签约
	 */
	public static final String SENDCONTRACT = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/sendcontract.json";
	/**
	 * 易扣价评价
	 */
	public static final String YKJPINGJIA = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/ykjpingjia.json";
	/**
	 * 评价 acceptance 0合格 1 不合格 2 其他 , content 不合格的原因， contractid 合同表id
	 */

	public static final String contractpj = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/contractpj.json";
	/**
	 * 卖家编辑车密码
	 */

	public static final String GETYJKMANSBYCAR = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/getykjmansbycar.json";
	/**
	 * 获取用户数据
	 */

	public static final String GETAPPUSERINFO = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/getappuserinfo.json";
	/**
	 * 设置极光推送开关
	 */

	public static final String setapppushswitch = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/setapppushswitch.json";
	/**
	 * 新手礼包
	 */
	public static final String noviceBenefits = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/noviceBenefits.json";
	/**
	 * 积分图片
	 */
	public static final String picurl = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/picurl.json";
	/**
	 * 获取用户已预约赞增加图片
	 */
	public static final String getuserbookindex = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/getuserbookindex.json";
	/**
	 * 预约易扣价
	 */
	public static final String toykj = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/toykj.json";
	/**
	 * Resolves to HTTP_SERVICE_URL plus mobile/personalinfo.json. It is written on one line with
	 * no spaces around the plus sign, which does not change the value. Other fields with similar
	 * names point elsewhere: personalassistant uses mobile/personalassistant.json, personalcar
	 * uses mobile/personalcar.json, and GETAPPUSERINFO uses mobile/getappuserinfo.json.
	 */
	public static final String personalinfo = SystemConstant.HTTP_SERVICE_URL+"mobile/personalinfo.json";
	/**
	 * 判断现金是否能提现
	 */
	public static final String judgementcash = SystemConstant.HTTP_SERVICE_URL+"mobile/judgementcash.json";
	/**
	 * 领取现金
	 */
	public static final String receiveXFMoney = SystemConstant.HTTP_SERVICE_URL+"mobile/receiveXFMoney.json";
	/**
	 * 获取地理位置
	 */
	public static final String savelonandlat = SystemConstant.HTTP_SERVICE_URL+"mobile/savelonandlat.json";
	/**
	 * 常见方式
	 */
	public static final String GETTASKS = SystemConstant.HTTP_SERVICE_URL+"mobile/credit/gettasks.json";
	/**
	 * 认证个人信息
	 */
	public static final String GETVERIFYPERSON =SystemConstant.HTTP_SERVICE_URL+ "mobile/credit/getverifyperson.json";
	/**
	 * Resolves to HTTP_SERVICE_URL plus mobile/contactsms.json, directly under mobile/. The
	 * neighbouring GETVERIFYPERSON, VERIFYPERSON, VERIFYCOMPANY and GETVERIFYCOMPANY all sit under
	 * mobile/credit/. Copying one of those lines to add a new field would carry the credit/
	 * segment along, so check the segment against the endpoint.
	 */
	public static final String contactsms = SystemConstant.HTTP_SERVICE_URL+"mobile/contactsms.json";
	/**
	 * 认证个人信息
	 */
	public static final String VERIFYPERSON =SystemConstant.HTTP_SERVICE_URL+ "mobile/credit/verifyperson.json";
	/**
	 * 认证企业信息
	 */
	public static final String VERIFYCOMPANY =SystemConstant.HTTP_SERVICE_URL+ "mobile/credit/verifycompany.json";
	/**
	 * 任务栏信息
	 */
	public static final String GETVERIFYCOMPANY = SystemConstant.HTTP_SERVICE_URL+"mobile/credit/getverifycompany.json";
	/**
	 * 邀请好友
	 */
	public static final String GETCONTACTS = SystemConstant.HTTP_SERVICE_URL+"mobile/fh/fhcontacts.json";
	/**
	 * 查询推广车源是否有推广后价格
	 */
	public static final String getallcaruserbook = SystemConstant.HTTP_SERVICE_URL+"mobile/getallcaruserbook.json";
	/**
	 * 找车服务首页信息
	 */
	public static final String ZHAOCHEFUWU = SystemConstant.HTTP_SERVICE_URL+"mobile/resultdata.json";
	/**
	 * 找车服务 提交
	 */
	public static final String ZHAOCHEFUWUTIJIAO = SystemConstant.HTTP_SERVICE_URL+"mobile/findcarorderscommit.json";
	/**
	 * 保存个人专属基本信息
	 */
	public static final String savepersonalpromotion = SystemConstant.HTTP_SERVICE_URL+"mobile/savepersonalpromotion.json";
	/**
	 * 注册车估通获取基本信息
	 */
	public static final String personalassistant = SystemConstant.HTTP_SERVICE_URL+"mobile/personalassistant.json";
	/**
	 * 找车服务---订单列表
	 */
	public static final String ZHAOCHEDINGDANLIEBIAO = SystemConstant.HTTP_SERVICE_URL+"mobile/findcarorderslist.json";
	/**
	 * 找车服务---订单详情
	 */
	public static final String ZHAOCHEDINGDANXIANGQING = SystemConstant.HTTP_SERVICE_URL+"mobile/findcarordersdetail.json";
	/**
	 * 找车服务---撤销--评论--
	 */
	public static final String ZHAOCHEDINGDANCAOZUO = SystemConstant.HTTP_SERVICE_URL+"mobile/findcarordersedit.json";
	/**
	 * 找车服务---找车匹配车源
	 */
	public static final String ZHAOCHEPIPEICHEYUAN = SystemConstant.HTTP_SERVICE_URL+"mobile/findcarxianresult.json";
	/**
	 * 检测服务---检测首页信息
	 */
	public static final String JIANCEFUWU = SystemConstant.HTTP_SERVICE_URL+"mobile/examineordereresultdata.json";
	/**
	 * 检测服务---检测首页检测点信息
	 */
	public static final String JIANCEDIAN =  SystemConstant.HTTP_SERVICE_URL+"mobile/getjiancedian.json";
	/**
	 * 检测服务---检测首页检测点提交
	 */
	public static final String JIANCETIJIAO = SystemConstant.HTTP_SERVICE_URL+"mobile/examineordercommit.json";
	/**
	 * 检测服务---检测首页订单列表
	 */
	public static final String JIANCELIST = SystemConstant.HTTP_SERVICE_URL+"mobile/examineorderlist.json";
	/**
	 * 检测服务---检测首页订单详情
	 */
	public static final String JIANCEDINGDANXIANGQING = SystemConstant.HTTP_SERVICE_URL+"mobile/examineorderdetail.json";
	/**
	 * 检测服务---检测首页订单操作。撤销。评价
	 */
	public static final String JIANCEDINGDANXIUGAI = SystemConstant.HTTP_SERVICE_URL+"mobile/examineorderedit.json";
	/**
	 * 通过key值查询发红包的联系人
	 */
	public static final String GETCONTACTSBYKEY = SystemConstant.HTTP_SERVICE_URL+"mobile/fh/getregisteruserbykey.json";
	/**
	 * 品牌分类
	 */
	public static final String showcarstoread = SystemConstant.HTTP_SERVICE_URL+"mobile/showcarstoread.json";
	
	/**
	 * 首页猜你喜欢推荐车源
	 */
	public static final String GUESS_YOUR_LIKE = SystemConstant.HTTP_SERVICE_URL + "mobile/guessWhatYouLike.json";
	
	/**
	 * 个人车辆列表
	 */
	public static final String localPersonalCar =  SystemConstant.HTTP_SERVICE_URL + "mobile/localPersonalCar.json";

	/** 员工列表 */
	public static final String stafflist = SystemConstant.HTTP_SERVICE_URL+"mobile/staffmanage/stafflist.json";
	/** 员工删除或者停用 */
	public static final String staffsaveordelete = SystemConstant.HTTP_SERVICE_URL+"mobile/staffmanage/staffsaveordelete.json";
	/** 员工添加或者修改 */
	public static final String addstaff = SystemConstant.HTTP_SERVICE_URL+"mobile/staffmanage/addstaff.json";
	/** 花巴分期 */
	public static final String HXMEMBER = SystemConstant.HTTP_SERVICE_URL+"mobile/resultvippackage.json";

	/**
	 * 车分类中二次修改接口
	 */
	public static final String getChaxunnewdetail = SystemConstant.HTTP_SERVICE_URL
			+ "/fours/pcwzdetails.htm?details=";
	/**
	 * 查询赔付列表数据
	 */
	public static final String n4sresultfail = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/n4sresultfail.htm?act_no=";
	/**
	 * 查询借款列表数据
	 */

	public static final String n4sresultlist = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/mfsresult.htm?";
	/**
	 * 交易仲裁
	 */
	public static final String dealarbitration = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/dealarbitration/savedealarbitration.json";
	/**
	 * 查询交易仲裁列表
	 */
	public static final String returndata = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/dealarbitration/returndata.json";
	/**
	 * 需求列表
	 */
	public static final String sellkeylist = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/salesleads/getmyrequire.json";

	/**
	 * Resolves to HTTP_SERVICE_URL plus mobile/salesleads/staticdata.json. The field name and the
	 * file in the path do not match word for word, so look it up by the path when tracing
	 * requests. DANGANCHEXING uses mobile/carArchives/staticInfo.json, a different endpoint
	 * despite the similar file name.
	 */
	public static final String sellkeygenjinstate = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/salesleads/staticdata.json";

	/**
	 * Resolves to HTTP_SERVICE_URL plus mobile/salesleads/getfollowrequire.json. sellkeylist just
	 * above uses mobile/salesleads/getmyrequire.json, so the two list fields reach different
	 * endpoints under the same salesleads/ segment. Renaming either field does not change where
	 * its requests go; only the path string does.
	 */
	public static final String newsellkeylist = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/salesleads/getfollowrequire.json";

	/**
	 * Resolves to HTTP_SERVICE_URL plus mobile/salesleads/list.json. It shares the salesleads/
	 * segment with sellkeylist and newsellkeylist, but its file name is the bare list.json.
	 * CLUE_LIST2 on the next field is not a variant of this path; it points to a separate tree
	 * under v1/.
	 */
	public static final String CLUE_LIST = SystemConstant.HTTP_SERVICE_URL + "mobile/salesleads/list.json";

	/**
	 * Resolves to HTTP_SERVICE_URL plus v1/require/requirelist.json, in the same v1/require/ tree
	 * as userjob and saveuserjob. REQUIRELIST resolves to mobile/requirelist.json, and CLUE_LIST
	 * resolves to mobile/salesleads/list.json. Despite the shared words, none of the three strings
	 * equals another.
	 */
	public static final String CLUE_LIST2 = SystemConstant.HTTP_SERVICE_URL + "v1/require/requirelist.json";

	/**
	 * 添加跟进
	 */
	public static final String ADD_FOLLOW = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/salesleads/handle.json";

	/**
	 * 分配销售
	 */
	public static final String distributesales = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/salesleads/distributionsales.json";

	/**
	 * 是否需要联系过
	 */
	public static final String icontact = SystemConstant.HTTP_SERVICE_URL+"mobile/salesleads/icontact.json";
	/**
	 * 获取线索详情
	 */
	public static final String GETXIANSUO = SystemConstant.HTTP_SERVICE_URL
			+ "/mobile/salesleads/cluedetail.json";

	/**
	 * Resolves to HTTP_SERVICE_URL plus mobile/salesleads/detail.json. GETXIANSUO above targets
	 * cluedetail.json in the same salesleads/ segment, and unhandledetail targets
	 * unhandledetail.json, so the three detail fields address three different files. Pick by path
	 * when wiring a detail screen.
	 */
	public static final String CLUE_DETAIL = SystemConstant.HTTP_SERVICE_URL + "mobile/salesleads/detail.json";

	/**
	 * 车型购买需求
	 */
	public static final String SAVEXIANSUO = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/salesleads/addcustomerrequire.json";

	/**
	 * 车型购买需求
	 */
	public static final String ADDFOLLOW = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/salesleads/addfollow.json";

	/**
	 * Resolves to HTTP_SERVICE_URL plus mobile/salesleads/addfollows.json. Its path differs from
	 * ADDFOLLOW (mobile/salesleads/addfollow.json) only by the trailing s. ADD_FOLLOW resolves to
	 * mobile/salesleads/handle.json. Three fields with nearly the same name thus reach three
	 * endpoints, and a one-letter typo in a caller silently switches between them.
	 */
	public static final String ADDFOLLOWS = SystemConstant.HTTP_SERVICE_URL+"mobile/salesleads/addfollows.json";

	/**
	 * 获取数据中心数据
	 */
	public static final String GET_DATA_CENTRE = SystemConstant.HTTP_SERVICE_URL
			+ "mobile/getdata.json";

	/**
	 * 获取热门车型
	 */
	public static final String GET_HOT_CAR = SystemConstant.HTTP_SERVICE_URL + "mobile/getHotCar.json";

	/**
	 * 获取最新车源
	 */
	public static final String GET_LAST_NEW_CAR = SystemConstant.HTTP_SERVICE_URL + "mobile/lastNewCar.json";

	/**
	 * 保存非4S车源
	 */
	public static final String personalcar =SystemConstant.HTTP_SERVICE_URL+ "mobile/personalcar.json";

	/**
	 * 获取手机号接口
	 */
	public static final String GET_PHONE = SystemConstant.HTTP_SERVICE_URL+"mobile/getPhone.json";

	/** 同事转交 线索*/
	public static final String ASSIGN_CLUE = SystemConstant.HTTP_SERVICE_URL+"mobile/salesleads/assign.json";

	/**
	 * 获取我该跟进的卖车列表
	 */
	public static final String CARE_CAR_LIST = SystemConstant.HTTP_SERVICE_URL+"mobile/salesleads/careCarList.json";

	/**获取易扣价二维码信息*/
	public static final String getScanqrcode = SystemConstant.HTTP_SERVICE_URL + "mobile/getScanqrcode.json";
	/**保存易扣价用户信息*/
	public static final String savebarguserinfo = SystemConstant.HTTP_SERVICE_URL + "mobile/savebarguserinfo.json";

	/**获取城市信息*/
	public static final String citybankinfo = SystemConstant.HTTP_SERVICE_URL + "mobile/jyjData.json";
	/**获取用户易扣价信息*/
	public static final String getbarguserinfo = SystemConstant.HTTP_SERVICE_URL + "mobile/getbarguserinfo.json";

	/**获取用户车辆信息*/
	public static final String getbargrjinfo = SystemConstant.HTTP_SERVICE_URL + "mobile/getbargrjinfo.json";
	/**获取车辆信息*/
	public static final String getbargcj = SystemConstant.HTTP_SERVICE_URL + "mobile/getbargcj.json";
	/**获取账户详情*/
	public static final String getbargaccountdetail = SystemConstant.HTTP_SERVICE_URL + "mobile/getbargaccountdetail.json";
	/**扫码后保存易扣价信息*/
	public static final String savebargtoken = SystemConstant.HTTP_SERVICE_URL + "mobile/savebargtoken.json";
	/**易扣价线下支付*/
	public static final String xianjinpay = SystemConstant.HTTP_SERVICE_URL + "mobile/payjyjmoney.json";
	/**得到易扣价手续费和返现比例*/
	public static final String getbargfee = SystemConstant.HTTP_SERVICE_URL + "mobile/getbargfee.json";
	/**保存易扣价成交信息*/
	public static final String savebarginfo = SystemConstant.HTTP_SERVICE_URL + "mobile/savebarginfo.json";
	/**详情页确认发借条*/
	public static final String confirmsuccess = SystemConstant.HTTP_SERVICE_URL + "mobile/confirmsuccess.json";
	/**进入扫码页的判断*/
	public static final String bargdetail = SystemConstant.HTTP_SERVICE_URL + "mobile/bargdetail.json";
	/**判断是否已经购买了保险已经投保成功*/
	public static final String appInsurancePolicy= SystemConstant.HTTPS_SERVICE_URL + "claim/appInsurancePolicy.json";
	/**查询保险列表*/
	public static final String appInsuranceList= SystemConstant.HTTPS_SERVICE_URL + "claim/insuranceList.json";
	/**购买保险录入车辆信息*/
	public static final String appInsurance= SystemConstant.HTTPS_SERVICE_URL + "claim/appInsurance.json";
	/**查询订单支付*/
	public static final String GET_PAY_INFO= SystemConstant.HTTPS_SERVICE_URL + "claim/getPayInfo.json";
	/**保险头部信息*/
	public static final String INSURANCE_POLICY= SystemConstant.HTTPS_SERVICE_URL + "claim/insurancePolicy.json";
	/**保险支付*/
	public static final String appPayInsurance= SystemConstant.HTTPS_SERVICE_URL + "claim/appPayInsurance.json";
	/**车辆评估*/
	public static final String getAssessmentPrice= SystemConstant.HTTPS_SERVICE_URL + "tools/getAssessmentPrice.json";
	/**意见反馈*/
	public static final String savefeedback= SystemConstant.HTTPS_SERVICE_URL + "mobile/savefeedback.json";

	/** 微信登录URL*/
	public static final String weixinlogin= SystemConstant.HTTPS_SERVICE_URL + "mobile/weixinlogin.json";
	/** QQ登录URL*/
	public static final String qqlogin= SystemConstant.HTTPS_SERVICE_URL + "mobile/qqlogin.json";
	/** 获取游客配置信息*/
	public static final String getConfigInfo= SystemConstant.HTTPS_SERVICE_URL + "mobile/getConfigInfo.json";
	/** 获取名片信息*/
	public static final String GET_CARD_INFO = SystemConstant.HTTP_SERVICE_URL+"mobile/getbusinesscard.json";

	/** 查询所有的优惠券信息*/
	public static final String GET_ENJOYHOME_LIST = SystemConstant.HTTP_SERVICE_URL+"mobile/cxjCouponInfoList.json";

	/** 根据优惠券id查询优惠券信息*/
	public static final String GET_ENJOYHOME_DETAIL = SystemConstant.HTTP_SERVICE_URL+"mobile/cxjCouponInfo.json";

	/** 我的优惠券*/
	public static final String GET_ENJOYHOME_MYJUANMA = SystemConstant.HTTP_SERVICE_URL+"mobile/myCxjCoupon.json";

	/** 查询门店信息*/
	public static final String GET_ENJOYHOME_MENDIAN = SystemConstant.HTTP_SERVICE_URL+"mobile/getCxjStore.json";

	/** 增送好友，转发优惠券*/
	public static final String ENJOYHOME_ZENGSONGHAOYOU = SystemConstant.HTTP_SERVICE_URL+"mobile/cxjCouponGive.json";

	/** 优惠券详情*/
	public static final String ENJOYHOMEJUANMA_DETAIL = SystemConstant.HTTP_SERVICE_URL+"mobile/cxjCouponDetail.json";

	/** 优惠券充值*/
	public static final String ENJOYHOMECHONGZHI = SystemConstant.HTTP_SERVICE_URL+"mobile/payCxjCoupon.json";

	/** 车店铺评价发布评价  内容和星级评分*/
	public static final String PUBLISH_EVALUATE = SystemConstant.HTTP_SERVICE_URL+"mobile/saveEvaluate.json";
	/** 车店铺评价列表  回显*/
	public static final String EVALUATE_DETAIL = SystemConstant.HTTP_SERVICE_URL+"mobile/evaluationDetail.json";
	/** 删除评价*/
	public static final String DELETE_EVALUATE = SystemConstant.HTTP_SERVICE_URL+"mobile/delEvaluation.json";
	/** 评论标签*/
	public static final String GET_EVALUATE_TAGS = SystemConstant.HTTP_SERVICE_URL+"mobile/getEvaluateLable.json";
	/** 花币充值成功*/
	public static final String RECHARGE_SUCCESS = SystemConstant.HTTP_SERVICE_URL+"mobile/vipRechargeSuccess.json";


	/** 匹配意向车型*/
	public static final String MATCH_INTENT_CAR = SystemConstant.HTTP_SERVICE_URL +"mobile/salesleads/matchingIntentCar.json";
	/** 联车列表*/
	public static final String GET_UNION_CAR = SystemConstant.HTTP_SERVICE_URL +"mobile/ykjUnionCar.json";


	/** 客户中心 */
	public static final String CUSTOMER_CENTER =  SystemConstant.HTTP_SERVICE_URL+"mobile/salesleads/customerCenter.json";

	/** 车店铺 */
	public static final String VIP_CAR =  SystemConstant.HTTP_SERVICE_URL+"mobile/vipCarList.json";
	/** 车店铺—们店 */
	public static final String VIP_CARDETAIL =  SystemConstant.HTTP_SERVICE_URL+"mobile/wholesaleExpressDetail.json";

	/** 车店铺 */
	public static final String CONSULT_CAR_SUBMIT_LIST =  SystemConstant.HTTP_SERVICE_URL+"mobile/zixunchekuangList.json";

	/** 看车知识列表 */
	public static final String getdescribe =  SystemConstant.HTTP_SERVICE_URL+"mobile/getdescribe.json";

	/** 签到 */
	public static final String USER_SIGN =  SystemConstant.HTTP_SERVICE_URL+"mobile/userSign.json";


	/** 我的客户 */
	public static final String GET_USER_REQUIRE_CAR_LIST =  SystemConstant.HTTP_SERVICE_URL+"mobile/salesleads/userRequireCarList.json";


	/** 自动跟进 */
	public static final String ZIDONGGENGXIN =  SystemConstant.HTTP_SERVICE_URL+"mobile/editAutoTask.json";
	/** 档案车型 */
	public static final String DANGANCHEXING =  SystemConstant.HTTP_SERVICE_URL+"mobile/carArchives/staticInfo.json";
	/** 档案套餐购买提交 */
	public static final String DANGANSUBMIT =  SystemConstant.HTTP_SERVICE_URL+"mobile/carArchives/submit.json";
	/** 档案拍照上传证照接口  */
	public static final String PAIZHAOJIANCHEN =  SystemConstant.HTTP_SERVICE_URL+"mobile/carArchives/getAreaAbbreviation.json";
	/** 档案车辆详情  */
	public static final String DANGANDETAIL =  SystemConstant.HTTP_SERVICE_URL+"mobile/carArchives/detail.json";
	/**
	 * Resolves to HTTP_SERVICE_URL plus mobile/carArchives/myList.json. It is the fifth field
	 * under mobile/carArchives/, after DANGANCHEXING (staticInfo.json), DANGANSUBMIT
	 * (submit.json), PAIZHAOJIANCHEN (getAreaAbbreviation.json) and DANGANDETAIL (detail.json).
	 * Changing that segment means editing all five strings, since each spells it on its own.
	 */
	public static final String DANGANDINGDAN =  SystemConstant.HTTP_SERVICE_URL+"mobile/carArchives/myList.json";
	/** 我的展示列表接口 */
	public static final String SISZHANSHI =  SystemConstant.HTTP_SERVICE_URL+"mobile/get4sDiscount.json";
	/** 查询需求购买优惠券信息 */
	public static final String SISGOUMAIYOUHUIJUAN =  SystemConstant.HTTP_SERVICE_URL+"mobile/coupon4SPackage.json";
	/** Banner */
	public static final String SISBANNER =  SystemConstant.HTTP_SERVICE_URL+"mobile/getAppBanner.json";
	/** 获取商家电话接口 */
	public static final String GET_USER_PHONE = SystemConstant.HTTP_SERVICE_URL + "car/cardealernumber.json";

	/** 发布视频接口 */
	public static final String PUBLISH_VIDEO = SystemConstant.HTTP_SERVICE_URL + "wap/uploadvideo.json";

	/** 发优惠券接口 */
	public static final String GIVE_COUPON = SystemConstant.HTTP_SERVICE_URL + "mobile/giveCoupon.json";

	/** 违章接口查询参数 */
	public static final String GET_WZ_SEARCH_PARAM= SystemConstant.HTTP_SERVICE_URL + "mobile/getWZSearchParam.json";

	/** 图像识别 */
	public static final String getPicAnalysis = SystemConstant.HTTP_SERVICE_URL+"mobile/credit/getPicAnalysis.json";

	/** 车展 */
	public static final String GET_SPOT_LIGHT = SystemConstant.HTTP_SERVICE_URL + "mobile/spotlight.json";

	/** 获取对应支付方式同时加载支付信息 如果是微信的话需要上传订单id */
	public static final String getPayInfo = SystemConstant.HTTP_SERVICE_URL+"mobile/getPayInfo.json";

	/** 会员信息和购买状态 */
	public static final String getVipPackageInfo = SystemConstant.HTTP_SERVICE_URL +"v2/buyCarVip/openvip.json";

	/** 推荐车源 */
	public static final String RECOMMEND_VIP_CAR = SystemConstant.HTTP_SERVICE_URL +"mobile/recommendVipCars.json";

	/** 线索套餐 */
	public static final String getCarRequirePackage = SystemConstant.HTTP_SERVICE_URL +"mobile/salesleads/getCarRequirePackage.json";

	/** 线索购买/续费 */
	public static final String carRequirePackagePay = SystemConstant.HTTP_SERVICE_URL +"mobile/salesleads/carRequirePackagePay.json";

	/** 汽车智能服务 行驶证识别 */
	public static final String ANALYSIS_DRIVING_LICENSE = SystemConstant.HTTP_SERVICE_URL +"mobile/drivingLicenseAnalysis.json";

	/** 发起综合查询付款信息 */
	public static final String COMPREHENSIVE_SEARCH_PAY_INFO = SystemConstant.HTTP_SERVICE_URL +"mobile/comprehensiveQueryPayInfo.json";

	/** 发起综合查询 */
	public static final String COMPREHENSIVE_SEARCH = SystemConstant.HTTP_SERVICE_URL +"mobile/comprehensiveQuery.json";

	/** 综合查询列表 */
	public static final String COMPREHENSIVE_SEARCH_LIST = SystemConstant.HTTP_SERVICE_URL +"mobile/comprehensiveQueryList.json";
	/** 综合查询详情 */
	public static final String COMPREHENSIVE_SEARCH_DETAIL = SystemConstant.HTTP_SERVICE_URL +"mobile/comprehensiveQueryDetail.json";
	/** 获取4S店政策信息*/
	public static final String GET_4S_POLICY = SystemConstant.HTTP_SERVICE_URL + "mobile/get4SPolicy.json";
	/**
	 * Resolves to HTTP_SERVICE_URL plus mobile/getLike.json. DIANZANLIEBIAO resolves to
	 * mobile/getlike.json, which differs only in the case of one letter. The two strings are not
	 * equal in Java, and whether the server treats them as one endpoint is not decided here. Keep
	 * the exact case when copying either value.
	 */
	public static final String GET_LIKE_LIST = SystemConstant.HTTP_SERVICE_URL + "mobile/getLike.json";
	/**
	 * Resolves to HTTP_SERVICE_URL plus mobile/saveLike.json, the save counterpart in naming to
	 * GET_LIKE_LIST above. Neither string is derived from the other, so renaming one path leaves
	 * the other unchanged. No other field in this class spells saveLike.
	 */
	public static final String SAVE_LIKE_LIST = SystemConstant.HTTP_SERVICE_URL + "mobile/saveLike.json";

	/**
	 * Resolves to HTTP_SERVICE_URL plus mobile/getPersonalCar.json. Several fields read alike but
	 * differ. GET_PERSONAL_CAR_LIST resolves to v1/personalCar/list.json and localPersonalCar to
	 * mobile/localPersonalCar.json. GET_PERSONAL_CAR_PHONE resolves to
	 * mobile/getPersonalCarPhone.json and getPersonalDetailMobile to
	 * detailGetPhone/getPersonalDetailMobile.json.
	 */
	public static final String GET_PERSONAL_CAR = SystemConstant.HTTP_SERVICE_URL + "mobile/getPersonalCar.json";
	/**
	 * Resolves to HTTP_SERVICE_URL plus car/othercarnumber.json, under the car/ segment rather
	 * than mobile/. GET_USER_PHONE in the same segment resolves to car/cardealernumber.json.
	 * getStoreOrCompanyDetailMobile resolves to detailGetPhone/getStoreOrCompanyDetailMobile.json,
	 * which is a third tree.
	 */
	public static final String GET_CALL_PHONE = SystemConstant.HTTP_SERVICE_URL + "car/othercarnumber.json";
	/**
	 * 查询可以领取的红包数量
	 */
	public static final String getuserreceivehb = SystemConstant.HTTP_SERVICE_URL + "mobile/getuserreceivehb.json";

	/**
	 * 车源价格更新
	 */
	public static final String GET_CAR_MONEY_UPDATE=SystemConstant.HTTP_SERVICE_URL+"mobile/getCarMoneyUpdate.json";
	/**
	 * 添加Y值用户标注为已查看
	 */
	public static final String appUserFilter=SystemConstant.HTTP_SERVICE_URL+"mobile/appUserFilter.json";
	/**
	 * 商城自动送优惠券
	 */
	public static final String SCENE_GIVE_COUPON=SystemConstant.HTTP_SERVICE_URL+"mobile/sceneGiveCoupon.json";
	/** 查询对比车源*/
	public static final String GET_CONTRAST_CAR=SystemConstant.HTTP_SERVICE_URL+"mobile/contrastCarList.json";
	/** tag 暂时只返回品牌 other 字段传入参数 0单车源 1列表车源announcement 公告信息*/
	public static final String GET_VIP_FILTER_TAG=SystemConstant.HTTP_SERVICE_URL+"mobile/getVipFilterTag.json";
	/**车盟车源专用接口*/
	public static final String GET_FILTER_TAG=SystemConstant.HTTP_SERVICE_URL + "v1/car/getVipFilterTag.json";
	/**检测优惠券**/
	public static final String CHECK_REDUCTION=SystemConstant.HTTP_SERVICE_URL + "mobile/checkReduction.json";
	/** 领取车福利 */
	public static final String RECEIVE_WELFARE=SystemConstant.HTTP_SERVICE_URL + "mobile/receiveWelfare.json";

	/** 甄选车市列表*/
	public static final String SELECTIVE_CAR_LIST=SystemConstant.HTTP_SERVICE_URL + "mobile/selectiveCarList.json";

	/**单车无思最短路线接口*/
	public static final String get170Number=SystemConstant.HTTP_SERVICE_URL+"mobile/salesleads/get170Number.json";

	/**
	 * 第三方用户获取好车源信息
	 */
	public static final String dataAcquisition=SystemConstant.HTTP_SERVICE_URL+"mobile/dataAcquisition.json";

	/** 推广中心列表 */
	public static final String MY_TUIGUANG_LIST = SystemConstant.HTTP_SERVICE_URL+"mobile/myAdList.json";

	/**推广车修改价格*/
	public static final String EDIT_AD_CAR=SystemConstant.HTTP_SERVICE_URL+"mobile/editAdCar.json";

	/** 线索套餐 */
	public static final String CLUE_PACKAGE = SystemConstant.HTTP_SERVICE_URL + "mobile/salesleads/cluePackage.json";

	/** 线索套餐支付成功后调用 上传花币服务中心 */
	public static final String SAVE_HX_MESSAGE = SystemConstant.HTTP_SERVICE_URL + "mobile/saveHxMessage.json";
	/** 申诉信息 */
	public static final String APPEAL = SystemConstant.HTTP_SERVICE_URL + "mobile/appeal.json";

	/** 查看车辆日志 */
	public static final String CAR_LOG = SystemConstant.HTTP_SERVICE_URL+"car/carlog.json";
	/** 获取推荐人 */
	public static final String GET_RECOMMEND_USER = SystemConstant.HTTP_SERVICE_URL + "mobile/recommendUser.json";

	/**获取相似车源*/
	public static final String GET_SIMILAR_CAR=SystemConstant.HTTP_SERVICE_URL+"mobile/similarCar.json";

	/**获取套餐信息*/
	public static final String GET_PROMOTION_PLAN=SystemConstant.HTTP_SERVICE_URL+"mobile/getPromotionPlan.json";

	/** 私人车源 */
	public static final String GET_PERSONAL_CAR_LIST=SystemConstant.HTTP_SERVICE_URL+"v1/personalCar/list.json";

	/** 私人车源看电话 */
	public static final String cellNumPackage=SystemConstant.HTTP_SERVICE_URL+"mobile/cellNumPackage.json";
	/** 私人车源未联系 */
	public static final String contactedPersonalCar=SystemConstant.HTTP_SERVICE_URL+"mobile/contactedPersonalCar.json";
	/** 非4s车源获取电话 */
	public static final String GET_PERSONAL_CAR_PHONE=SystemConstant.HTTP_SERVICE_URL+"mobile/getPersonalCarPhone.json";
	/** 获取私人车源电话次数 */
	public static final String getPersonalCarPhoneCellNum=SystemConstant.HTTP_SERVICE_URL+"mobile/getPersonalCarPhoneCellNum.json";

	/** 车影币 */
	public static final String CHE_YING_MONEY=SystemConstant.HTTP_SERVICE_URL+"mobile/cheYingMoney.json";
	/** 判断是否复制过电话 */
	public static final String GET_CAR_PHONE_STATUS=SystemConstant.HTTP_SERVICE_URL+"mobile/getCarPhoneStatus.json";
	/** 我要复制车源电话 */
	public static final String COPY_PERSON_CAR_PHONE=SystemConstant.HTTP_SERVICE_URL+"mobile/copyAndPaste.json";

	/** 获取评估推荐车列表*/
	public static final String GET_ASSESS_RECOMMEND_CAR=SystemConstant.HTTP_SERVICE_URL+"car/getAccessRecommendCar.json";

	/** 获取推荐车失败后随机获得感兴趣车源 */
	public static final String GET_ASSESS_OFFER_PRICE = SystemConstant.HTTP_SERVICE_URL+"car/getOfferPrice.json";
	/** 获取相似推荐车源 */
	public static final String GET_SimilarityInterestedCar = SystemConstant.HTTP_SERVICE_URL+"car/getSimilarityInterestedCar.json";


	/** 未处理线索 */
	public static final String unhandledetail = SystemConstant.HTTP_SERVICE_URL+"mobile/salesleads/unhandledetail.json";

	/** 下架车源 */
	public static final String undercarriage = SystemConstant.HTTP_SERVICE_URL+"mobile/undercarriage.json";
	/** 保存车源反馈信息 意向程度0-10分数字符串*/
	public static final String personalCarFeedback = SystemConstant.HTTP_SERVICE_URL + "mobile/personalCarFeedback.json";
	/** 通话后的短信以及消息中心模版接口 */
	public static final String carTalkPhoneMsg = SystemConstant.HTTP_SERVICE_URL + "mobile/carTalkPhoneMsg.json";

	/*管理者报表*/
	public static final String MANAGEMENT_REPORT = SystemConstant.HTTP_SERVICE_URL+"mobile/warreport.json";

	/*获取签到更多里面的车源ID*/
	public static final String GET_CARIDS = SystemConstant.HTTP_SERVICE_URL+"mobile/getcarIds.json";
	/*买车信息*/
	public static final String GET_BUY_CAR_LIST = SystemConstant.HTTP_SERVICE_URL + "mobile/acquisition/carList.json";


	/*公共推荐个人未发布列表*/
	public static final String commrecomendPersonalCar= SystemConstant.HTTP_SERVICE_URL +"v1/personalCar/commrecomendPersonalCar.json";

	/* 寄售车源*/
	public static final String consignmentCar= SystemConstant.HTTP_SERVICE_URL+"tools/consignmentCar.json";

	/*说说发布*/
	public static final String PUT_CAR = SystemConstant.HTTP_SERVICE_URL+"mobile/acquisition/putCar.json";;

	// 展示买车
public final static String saveSeralId = SystemConstant.HTTP_SERVICE_URL+"mobile/saveSeralId.json";

	/**
	 * Resolves to HTTP_SERVICE_URL plus mobile/acquisition/carListAndLike.json. It is declared as
	 * public final static, a modifier order Java treats the same as public static final. It
	 * belongs to the mobile/acquisition/ group with GET_BUY_CAR_LIST (carList.json), PUT_CAR
	 * (putCar.json) and acquisition_remove (remove.json).
	 */
	public final static String carListAndLike = SystemConstant.HTTP_SERVICE_URL+"mobile/acquisition/carListAndLike.json";

	/**
	 * Resolves to HTTP_SERVICE_URL plus mobile/acquisition/remove.json, the last of the four
	 * mobile/acquisition/ fields. Its lower-case, underscored name differs in style from the rest
	 * of the group, but only the string value decides where requests go. Renaming the field
	 * requires updating every reader of it, while editing the path moves the endpoint without
	 * touching them.
	 */
	public static final String acquisition_remove = SystemConstant.HTTP_SERVICE_URL+"mobile/acquisition/remove.json";

	/** 获取私人车源电话 */
	public static final String getPersonalDetailMobile=SystemConstant.HTTP_SERVICE_URL+"detailGetPhone/getPersonalDetailMobile.json";
	/** 获取公司4s店电话  */
	public static final String getStoreOrCompanyDetailMobile=SystemConstant.HTTP_SERVICE_URL+"detailGetPhone/getStoreOrCompanyDetailMobile.json";
	/** 语音验证码*/
	public static final String sendFeigeVoiceCod=SystemConstant.HTTP_SERVICE_URL+"login/sendFeigeVoiceCode.json";
	/** 车源筛选*/
	public static final String foursCondition=SystemConstant.HTTP_SERVICE_URL+"mobile/foursCondition.json";
	/** 分类统计*/
	public static final String appdatastatistics=SystemConstant.HTTP_SERVICE_URL+"mobile/appdatastatistics.json";

	/** 违章 */
	public static final String violationRecordList=SystemConstant.HTTP_SERVICE_URL+"mobile/violationRecordList.json";


	// 直播
	/** 获取直播间*/
	public static final String createchannel=SystemConstant.HTTP_SERVICE_URL+"videocar/createchannel.json";
	/** 获取进入直播间信息*/
	public static final String channelinfo=SystemConstant.HTTP_SERVICE_URL+"videocar/channelinfo.json";
	/** 获取开关状态*/
	public static final String getuserswitch=SystemConstant.HTTP_SERVICE_URL+"videocar/getuserswitch.json";
	/** 改变开关状态*/
	public static final String changeswitch=SystemConstant.HTTP_SERVICE_URL+"videocar/changeswitch.json";
	/** 无响应回调*/
	public static final String noresponse=SystemConstant.HTTP_SERVICE_URL+"videocar/noresponse.json";

	/** 发布求职*/
	public static final String userjob=SystemConstant.HTTP_SERVICE_URL+"v1/require/userjob.json";
	/** 发布修改招聘求聘*/
	public static final String saveuserjob=SystemConstant.HTTP_SERVICE_URL+"v1/require/saveuserjob.json";

	/** 视频列表*/
	public static final String VIDEOS_LIST=SystemConstant.HTTP_SERVICE_URL+"v1/videos.json";
	/** 发布视频信息*/
	public static final String VIDEO_PUBLISH=SystemConstant.HTTP_SERVICE_URL+"v1/video.json";
	/** 关注*/
	public static final String ADD_ATTENTION=SystemConstant.HTTP_SERVICE_URL+"v1/video/concern.json";
	/** 取消关注*/
	public static final String CANCEL_ATTENTION=SystemConstant.HTTP_SERVICE_URL+"v1/video/unconcern.json";
	/** 获取关注列表*/
	public static final String ATTENTION_LIST=SystemConstant.HTTP_SERVICE_URL+"v1/video/concern/list.json";
	/** 发表评论*/
	public static final String ADD_EVALUATE=SystemConstant.HTTP_SERVICE_URL+"v1/video/comment.json";
	/** 取消点赞*/
	public static final String UN_LIKE=SystemConstant.HTTP_SERVICE_URL+"v1/video/unlike.json";
	/** 个人评论列表*/
	public static final String MY_COMMENTS=SystemConstant.HTTP_SERVICE_URL+"v1/video/myComments.json";
	/** 视频评论列表*/
	public static final String VIDEO_COMMENTS=SystemConstant.HTTP_SERVICE_URL+"v1/video/comments.json";
	/** 视频详情*/
	public static final String VIDEO_DETAIL=SystemConstant.HTTP_SERVICE_URL+"v1/video/detail.json";
	/** 我的直播间信息*/
	public static final String LIVE_CHECK=SystemConstant.HTTP_SERVICE_URL+"v1/live/liveStudio.json";
	/** 开启直播*/
	public static final String LIVE_OPEN=SystemConstant.HTTP_SERVICE_URL+"v1/live/open.json";
	/** 查询直播详情*/
	public static final String LIVE_DETAIL=SystemConstant.HTTP_SERVICE_URL+"v1/live/detail.json";
	/** 结束直播*/
	public static final String LIVE_CLOSE=SystemConstant.HTTP_SERVICE_URL+"v1/live/close.json";
	/** 发表评论*/
	public static final String LIVE_SEND_MSG=SystemConstant.HTTP_SERVICE_URL+"v1/live/message.json";
	/** 获取直播预告列表*/
	public static final String LIVE_PRE_NOTICE=SystemConstant.HTTP_SERVICE_URL+"v1/live/liveNotices.json";
	/** 创建直播频道*/
	public static final String LIVE_CHANNEL= SystemConstant.HTTP_SERVICE_URL + "v1/liveStudio/liveChannel.json";
	/** 提交预告信息*/
	public static final String SUBMIT_LIVE_PRE= SystemConstant.HTTP_SERVICE_URL + "v1/live/liveNotice.json";

	/** 视频筛选*/
	public static final String VIDEO_FILTER= SystemConstant.HTTP_SERVICE_URL + "v1/videos/filters.json";

	/** 抖音同步*/
	public static final String douyinSync= SystemConstant.HTTP_SERVICE_URL + "v1/video/douyinSync.json";

	/** 个人发布车源编辑重新保存*/
	public static final String updateCarVideo= SystemConstant.HTTP_SERVICE_URL + "v1/video/updateCarVideo.json";

	/** 保存视频车*/
	public static final String savePersonalCar= SystemConstant.HTTP_SERVICE_URL + "tools/savePersonalCar.json";

	/** 环信录制视频删除视频默认返回true*/
	public static final String delCarVideo= SystemConstant.HTTP_SERVICE_URL + "v1/video/delCarVideo.json";
	/** 删除直播预告*/
	public static final String deleteLivePre= SystemConstant.HTTP_SERVICE_URL + "v1/live/deleteLive.json";
	/** 编辑直播预告*/
	public static final String updateLivePre= SystemConstant.HTTP_SERVICE_URL + "v1/live/updateLive.json";
	/** 获取车源详情*/
	public static final String CAR_DETAIL= SystemConstant.HTTP_SERVICE_URL + "v1/car/appV1/carDetail.json";
	/** 垫资车源型号列表*/
	public static final String carTypeConfigure= SystemConstant.HTTP_SERVICE_URL + "mobile/carTypeConfigure.json";

	/** 注销*/
	public static final String ACCOUNT_DESTORY= SystemConstant.HTTP_SERVICE_URL + "mobile/appLogout.json";
	/** 投诉举报*/
	public static final String complaints= SystemConstant.HTTP_SERVICE_URL + "mobile/complaints.json";
	/** 视频车源列表*/
	public static final String VIDEO_CAR_LIST= SystemConstant.HTTP_SERVICE_URL + "v1/car/videocar/list.json";
	/** 首页分页数据*/
	public static final String HOME_DATA= SystemConstant.HTTP_SERVICE_URL + "v1/homePage/home.json";
	/** 首页分页数据*/
	public static final String HOME_DATA2= SystemConstant.HTTP_SERVICE_URL + "v2/homePage/home.json";

	/** 是否停止接收每日推荐车源*/
	public static final String STOP_UPDATE_RECOMMEND= SystemConstant.HTTP_SERVICE_URL + "mobile/batcheditdailyupdate.json";
	/** 获取客服热线 */
	public static final String GET_SERVER_PHONE = SystemConstant.HTTP_SERVICE_URL + "mobile/phone/loginNameManager.json";

	/** 开通车易拍商家 */
	public static final String OPEN_MARKET_USER = SystemConstant.HTTP_SERVICE_URL + "mobile/market/on.json";

	/** 我的车易拍展示车辆信息 */
	public static final String GET_EXTENSION_SHOW_INFO = SystemConstant.HTTP_SERVICE_URL2 + "salecars-api/app/info/myself";

	/** 车易拍展示车辆信息 */
	public static final String GET_EXTENSION_SHOW_INFO2 = SystemConstant.HTTP_SERVICE_URL2 + "salecars-api/app/info/onsale";

	/** 筛选车源列表 */
	public static final String GET_CAR_LIST = SystemConstant.HTTP_SERVICE_URL + "mobile/filteDataNew.json";


	/** 获取版本更新信息 */
	public static final String GET_UPDATE_INFO = SystemConstant.HTTP_SERVICE_URL2 + "buycar-api/tool/bradadex/upgrade";

	/** 上传文件接口*/
	public static final String UPLOAD_FILE_AUTH = SystemConstant.HTTP_SERVICE_URL+"car/authorization.json";


	/** 查询差值版本号可用于预安装 */
	public static final String GET_BUNDLE_VERSION = SystemConstant.HTTP_SERVICE_URL + "mobile/getInternalUser.json";


	/** 上传文件授权接口*/
	public static final String authorization = SystemConstant.HTTP_SERVICE_URL2+"carbutterfly-api/img/authorization";

	/** 修改微信号*/
	public static final String MODIFY_WECHAT = SystemConstant.HTTP_SERVICE_URL2+"salecars-api/saleCar/wechatId/change";

	/** 朋友圈列表*/
	public static final String getwxcarlist = SystemConstant.HTTP_SERVICE_URL2+"vehicle-api/car/getwxcarlist";
	/** 保存卖车估车用户信息*/
	public static final String saveFromOrder = SystemConstant.HTTP_SERVICE_URL2+"vehicle-api/eval/record/saveFromOrder";
	/** vin码获取评估信息*/
	public static final String detailFromVin = SystemConstant.HTTP_SERVICE_URL2+"vehicle-api/eval/record/detailFromVin";
	/** vin码被动获取发布车源信息*/
	public static final String ADD_CAR = SystemConstant.HTTP_SERVICE_URL + "mobile/addCar.json";
	/** 判断用户是否关注微信公众号*/
	public static final String getWeChatMPState = SystemConstant.HTTP_SERVICE_URL2 + "salecars-api/wechat/userWeChatMPState";
	/** 卖车信息降价删除图标*/
	public static final String carUpdatePop = SystemConstant.HTTP_SERVICE_URL + "mobile/carUpdatePop.json";
	/**首页获取列表信息*/
	public static final String HOME_PYQ_LIST = SystemConstant.HTTP_SERVICE_URL2 + "vehicle-api/car/getIndexCarList";
	/**当前客户是否内容专员客户*/
	public static final String wxuserCheck = SystemConstant.HTTP_SERVICE_URL2 + "vehicle-api/car/wxuserCheck";
	/**获取朋友圈推荐内容列表*/
	public static final String getRecommendContents = SystemConstant.HTTP_SERVICE_URL2 + "salecars-api/contentRecommend/list";
	/**朋友圈内容标记*/
	public static final String recommendContentsMark = SystemConstant.HTTP_SERVICE_URL2 + "salecars-api/contentRecommend/mark";
	/**聊天找车*/
	public static final String FIND_CAR_LIST = SystemConstant.HTTP_SERVICE_URL2 + "vehicle-api/cars/app/find";

	/**AI智能评估无vin评估*/
	public static final String ASSESS_SUBMIT = SystemConstant.HTTP_SERVICE_URL2 + "vehicle-api/eval/record/noVinSubmit";

	/**AI智能找车*/
	public static final String AI_FINDCAR_RECOG = SystemConstant.HTTP_SERVICE_URL2 + "salecars-api/chatgpt/aiFindCar";
	/**意图车型上传*/
	public static final String addUserCondition = SystemConstant.HTTP_SERVICE_URL2 + "salecars-api/aiFindVehicle/addUserCondition";
	/**保存消息中心需求车型*/
	public static final String saverequireByWx = SystemConstant.HTTP_SERVICE_URL + "mobile/saverequireByWx.json";
	/** 获取新车的买家信息*/
	public static final String getCarBuyers= SystemConstant.HTTP_SERVICE_URL + "car/getCarBuyers.json";




}
