/*
 * Builds request parameters for the car-trading backend's HTTP endpoints and sends each request
 * asynchronously through a CustomerHttpClient created inside the method chain, passing the reply
 * to the caller's HttpConnectionCallback. Short wrappers unpack a CarFilter or UserUpdate into a
 * long-argument overload. That overload turns non-empty fields into request keys and skips blank
 * or zero ones. Depending on the method, the map gets the login pair appmobile/apptoken from
 * BradaDexApplication, the result of addExtraParams, or both. A later put on the same key replaces
 * the earlier value, so the order of puts decides what is sent. No state is kept between calls:
 * each call builds its own map, and results arrive only through the callback.
 */
package com.bradadex.service;

import android.text.TextUtils;

import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarFilter;
import com.bradadex.model.UserUpdate;
import com.bradadex.service.CustomerHttpClient.HttpConnectionCallback;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BaseActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import static com.bradadex.service.CustomerHttpClient.addExtraParams;
import static com.bradadex.ui.BradaDexApplication.appmobile;
import static com.bradadex.ui.BradaDexApplication.apptoken;

/**
 * Every member is static, so callers use the class directly and no instance state is shared
 * between requests.
 */
public class CarService {

    //购车(采购)列表接口
    public static final String GET_BUY_CAR_LIST_SERVICE = SystemConstant.HTTP_SERVICE_URL + "mobile/search.json";
    //车详情接口
    public static final String GET_CAR_DETAIL_INFO_SERVICE = SystemConstant.HTTP_SERVICE_URL + "mobile/carDetail.json";
    //注册接口
    public static final String USER_REGEDIT_SERVICE = SystemConstant.HTTP_SERVICE_URL + "mobile/register.json";
    //用户登录接口
    public static final String USER_LOGIN_SERVICE = SystemConstant.HTTP_SERVICE_URL + "mobile/login.json";
    //注册验证接口
    public static final String REGISTER_CHECK_SERVICE = SystemConstant.HTTP_SERVICE_URL + "mobile/registerCheck.json";
    //添加求购
    public static final String ADD_FAVORITE_CAR_SERVICE = SystemConstant.HTTP_SERVICE_URL + "mobile/saverequire.json";
    //全部收藏
    public static final String ADD_ALL_FAVORITE_CAR_SERVICE = SystemConstant.HTTP_SERVICE_URL + "mobile/batchAddFavorites.json";
    //删除收藏
    public static final String DEL_FAVORITE_CAR_SERVICE = SystemConstant.HTTP_SERVICE_URL + "car/deleteFavorites.json";
    //是否已收藏
    public static final String IS_FAVORITE_CAR_SERVICE = SystemConstant.HTTP_SERVICE_URL + "mobile/isAddFavorites.json";
    /**
     * 获得所有车系车型列表
     */
    public static final String GET_CAR_SERIALS_SERVICE = SystemConstant.HTTP_SERVICE_URL + "mobile/getCarSerials.json";
    /**
     * 根据父ID获得车系列表
     */
    public static final String GET_CAR_SERIAL_BYPARENTID_SERVICE = SystemConstant.HTTP_SERVICE_URL + "mobile/getCarSerialByParentId.json";
    /**
     * 根据父ID获得车型列表
     */
    public static final String GET_CAR_TYPE_BYPARENTID_SERVICE = SystemConstant.HTTP_SERVICE_URL + "mobile/getCarTypeByParentId.json";
   //获取用户信息
  public static final String GET_USERINFO = SystemConstant.HTTP_SERVICE_URL + "mobile/getuserinfo.json";

    /**
     * Posts carIds to recommendCars.json. carIds is put before addExtraParams, so any carIds key
     * added by that call would replace it. recommendCar below uses the same endpoint but also
     * sends stations.
     */
    public static void tuijian(String carIds, HttpConnectionCallback httpConnectionCallback) {
        CustomerHttpClient client = new CustomerHttpClient();
        Map<String, String> params = new HashMap<String, String>();
        params.put("carIds",carIds+"");
        addExtraParams(params);
        client.asyncConnect(SystemConstant.HTTP_SERVICE_URL + "mobile/recommendCars.json",
                params, CustomerHttpClient.HttpMethod.POST, httpConnectionCallback);
    }
    /**
     * 收藏列表
     * */
    public static void getListFavorites( String currPage,HttpConnectionCallback httpConnectionCallback) {
        CustomerHttpClient client = new CustomerHttpClient();
        Map<String, String> params = new HashMap<String, String>();
        addExtraParams(params);
        // currPage is put after addExtraParams, so the page given here replaces any currPage key
        // that call adds.
        params.put("currPage",currPage);
        client.asyncConnect(SystemConstant.HTTP_SERVICE_URL + "mobile/listFavorites.json",
                params, CustomerHttpClient.HttpMethod.POST, httpConnectionCallback);
    }

    /**
     * 请求方式：GET 参数：CarFilter对象
     *
     * @param page
     * @param pageSize
     * @param httpConnectionCallback
     */
    public static void filterData(CarFilter carFilter, int page, String pageSize, HttpConnectionCallback httpConnectionCallback) {
        // A null filter sends nothing and the callback is never called. Otherwise each filter
        // field is read into the long overload's arguments in its declared order, and page and
        // pageSize are passed through unchanged.
        if (carFilter != null) {
            filterData(carFilter, page, pageSize, carFilter.getKeyword(), carFilter.getBigType(), carFilter.getSerial(), carFilter.getPriceInterval(),
                    carFilter.getYear(), carFilter.getMileage(), carFilter.getGear(), carFilter.getAreaCode(),
                    carFilter.getCountry(), carFilter.getOrder(), carFilter.getColor(), carFilter.getStandard(), carFilter.getParameters(),carFilter.getDuoxuancity(),
                    httpConnectionCallback);
        }
    }
    /**
     * 请求方式：GET 参数：CarFilter对象
     *
     * @param page
     * @param pageSize
     * @param httpConnectionCallback
     */
    public static void filterData2(CarFilter carFilter, int page, String pageSize, HttpConnectionCallback httpConnectionCallback) {
        // Uses the same unpacking as filterData, but the long filterData2 overload differs in its
        // keys. It sends bigType unchanged instead of as bigTypes, sends colors and standards even
        // when they are "0", and sets pifa from the app-wide VIP state rather than from the
        // filter.
        if (carFilter != null) {
            filterData2(carFilter, page, pageSize, carFilter.getKeyword(), carFilter.getBigType(), carFilter.getSerial(), carFilter.getPriceInterval(),
                    carFilter.getYear(), carFilter.getMileage(), carFilter.getGear(), carFilter.getAreaCode(),
                    carFilter.getCountry(), carFilter.getOrder(), carFilter.getColor(), carFilter.getStandard(), carFilter.getParameters(),carFilter.getDuoxuancity(),
                    httpConnectionCallback);
        }
    }
    /**
     * 请求方式：GET 参数：CarFilter对象
     *
     * @param page
     * @param pageSize
     * @param httpConnectionCallback
     */
    public static void filterData3(CarFilter carFilter, int page, String pageSize, HttpConnectionCallback httpConnectionCallback) {
        // Unpacks into the long filterData3 overload, which queries lastNewCar.json and sends
        // color and standard under singular keys.
        if (carFilter != null) {
            filterData3(carFilter, page, pageSize, carFilter.getKeyword(), carFilter.getBigType(), carFilter.getSerial(), carFilter.getPriceInterval(),
                    carFilter.getYear(), carFilter.getMileage(), carFilter.getGear(), carFilter.getAreaCode(),
                    carFilter.getCountry(), carFilter.getOrder(), carFilter.getColor(), carFilter.getStandard(), carFilter.getParameters(),carFilter.getDuoxuancity(),
                    httpConnectionCallback);
        }
    }
    /**
     * 请求方式：GET 参数：CarFilter对象
     *
     * @param httpConnectionCallback
     * @param url
     */
    public static void filterData1(CarFilter carFilter,  HttpConnectionCallback httpConnectionCallback,String url) {
        // With a null filter no request is made. Otherwise the filter is forwarded with its price,
        // cartype, mileage, usedate, area, brand, standard, color, phone and username values and
        // the caller's url.
        if (carFilter != null) {
            filterData1(carFilter,carFilter.getPrice(), carFilter.getCartype(), carFilter.getMileage(),
                    carFilter.getUsedate(), carFilter.getArea(), carFilter.getBrand(), carFilter.getStandard(),
                    carFilter.getColor(),carFilter.getPhone(),carFilter.getUsername(),
                    httpConnectionCallback,url);
        }
    }
    /**
     * 请求方式：POST 参数：CarFilter对象
     *
     * @param httpConnectionCallback
     * @param url
     */
    public static void filterData3(CarFilter carFilter,  HttpConnectionCallback httpConnectionCallback,String url) {
        // Maps filter fields onto the POST overload by position. getPriceInterval becomes price,
        // getBigType becomes cartype and getAreaCode becomes area, so callers must fill those
        // filter fields rather than getPrice or getCartype.
        if (carFilter != null) {
            filterData3(carFilter.getId(),carFilter.getPriceInterval(), carFilter.getBigType(), carFilter.getMileage(),
                    carFilter.getUsedate(), carFilter.getAreaCode(), carFilter.getBrand(), carFilter.getStandard(),
                    carFilter.getColor(),carFilter.getPhone(),carFilter.getUsername(),
                    httpConnectionCallback,url);
        }
    }
    /**
     * 更新用户信息 请求方式：POST 参数：UserUpdate对象
     *
     * @param httpConnectionCallback
     * @param url
     */
    public static void updateuserinfo(UserUpdate user,  HttpConnectionCallback httpConnectionCallback,String url) {
        // A null user sends nothing. The fields are passed by position, so this order must match
        // the private overload's parameter list exactly.
        if (user != null) {
            updateuserinfo(user.getCompanyPic(),user.getCompany(),user.getAreaCode(),
                    user.getPhone(),user.getUsername(), user.getMobile(), user.getAddress(), user.getShotintroduction(),
                      httpConnectionCallback,url);
        }
    }

    /**
     * 更新用户信息 请求方式：POST
     *
     * @param httpConnectionCallback
     */
    private static void updateuserinfo(String companyPic,String company, String areaCode, String phone,
                                       final String username, String mobile,String address, String shotintroduction,
                                         HttpConnectionCallback httpConnectionCallback,String url) {  CustomerHttpClient client = new CustomerHttpClient();
        Map<String, String> params = new HashMap<String, String>();
        // The login pair is put here without checking for an empty appmobile, unlike the filter
        // queries further down, which guard on it.
        params.put("appmobile",appmobile);
        params.put("apptoken", apptoken);
        params.put("companyPic", companyPic);
        params.put("company", company);
        params.put("areaCode", areaCode);
        params.put("username", username);
        params.put("mobile", mobile);
        params.put("address", address);
        params.put("shotintroduction", shotintroduction);
        // addExtraParams runs after all profile fields are put, so any key it shares with them
        // would replace the user's value.
        addExtraParams(params);
        // Sent as POST to the caller's url; the outcome reaches the caller only through
        // httpConnectionCallback.
        client.asyncConnect(url, params,
                CustomerHttpClient.HttpMethod.POST, httpConnectionCallback);
    }
    /**
     * 请求方式：POST
     *
     * @param httpConnectionCallback
     */
    public static void filterData3(int id, String price, String cartype, String mileage,
                                   String usedate, int area, String brand, String standard,
                                   String color, String phone, String username, HttpConnectionCallback httpConnectionCallback,String url) {  CustomerHttpClient client = new CustomerHttpClient();
        Map<String, String> params = new HashMap<String, String>();

        // Both branches send the id as decimal text, so the id key is always present, and an id of
        // 0 goes out as "0".
        if (id!=0) {
            params.put("id", String.valueOf(id));
        }else {
            params.put("id", String.valueOf(0));
        }
        // price, mileage, usedate, brand, phone and username are left out when blank. cartype,
        // standard, color and area instead fall back to "0", so the server always receives those
        // four keys.
        if (!StringUtil.getNullStr(price).equals("")) {
            params.put("price", price);
        }
        // TextUtils.isEmpty is true for both null and "", so a missing cartype is sent as "0".
        if (!TextUtils.isEmpty(cartype))
            params.put("cartype", cartype);else {
            params.put("cartype", String.valueOf(0));
        }
        if (!StringUtil.getNullStr(mileage).equals("")) {
            params.put("mileage", mileage);
        }
        if (!StringUtil.getNullStr(usedate).equals("")) {
            params.put("usedate", usedate);
        }
        // An area of 0 is sent as "0"; any other value, such as 310, is sent as its decimal text
        // "310".
        if (area != 0) {
            params.put("area", String.valueOf(area));
        }else {
            params.put("area", String.valueOf(0));
        }
        if (!StringUtil.getNullStr(brand).equals("")) {
            params.put("brand", brand);
        }
        if (!TextUtils.isEmpty(standard))
            params.put("standard", standard);else {
            params.put("standard", String.valueOf(0));
        }
        if (!TextUtils.isEmpty(color))
            params.put("color", color);else {
            params.put("color", String.valueOf(0));
        }
        if (!StringUtil.getNullStr(phone).equals("")) {
            params.put("phone", phone);
        }
        if (!StringUtil.getNullStr(username).equals("")) {
            params.put("username", username);
        }
        // Extras are added after every filter key, just before the POST to the caller's url.
        addExtraParams(params);
        client.asyncConnect(url, params,
                CustomerHttpClient.HttpMethod.POST, httpConnectionCallback);
    }
    /**
     * 按id请求
     * @param id
     * @param httpConnectionCallback
     */
    public static void filterData2(int id, HttpConnectionCallback httpConnectionCallback,String url) {

            // Forwards the same arguments to filterdata2; no request is built here.
            filterdata2(id,httpConnectionCallback,url);

    }

    /**
     * 按id请求
     * @param id
     * @param httpConnectionCallback
     */
    public static void filterdata2(int id, HttpConnectionCallback httpConnectionCallback,String url) {
        CustomerHttpClient client = new CustomerHttpClient();
        Map<String, String> params = new HashMap<String, String>();
        // Sends only id and the login pair, with no addExtraParams call, so nothing that call
        // would add is included in this POST.
        params.put("id", String.valueOf(id));
        params.put("appmobile", appmobile);
        params.put("apptoken", apptoken);
        client.asyncConnect(url, params,
                CustomerHttpClient.HttpMethod.POST, httpConnectionCallback);

    }

    /**
     * 请求方式：GET
     *
     * @param params
     * @param httpConnectionCallback
     */
    public static void filterDatadingyue(Map<String,String> params,  HttpConnectionCallback httpConnectionCallback,String url) {
        CustomerHttpClient client = new CustomerHttpClient();
            // The caller's map is changed in place. appmobile and apptoken are looked up from
            // BradaDexApplication using the request url and replace any values already in the map.
            params.put("appmobile", BradaDexApplication.getRequestAppmobile(url));
            params.put("apptoken", BradaDexApplication.getRequestApptoken(url));
            client.asyncConnect(url, params,
                    CustomerHttpClient.HttpMethod.GET, httpConnectionCallback);

    }
    /**
     * 请求方式：GET 参数：CarFilter对象
     * 菜单的条件
     * @param carFilter
     * @param httpConnectionCallback
     */
    public static void filterDatadingyue(CarFilter carFilter, HttpConnectionCallback httpConnectionCallback,String url) {
        // With a null filter nothing is sent. Unlike the filterData overloads, this one writes
        // fields under the subscription names brand, area, price, usedate and storeDays, and never
        // calls addExtraParams.
        if (carFilter != null ) {
            CustomerHttpClient client = new CustomerHttpClient();
            Map<String, String> params = new HashMap<String, String>();
            // For a numeric id the text built by appending "" is never empty, so only the "0" test
            // decides. For example, id 42 sends id=42, while 0 leaves the key out.
            if (!TextUtils.isEmpty(carFilter.getId()+"")) {
                if (!(carFilter.getId()+"").equals("0")) {
                    params.put("id", carFilter.getId() + "");
                }
            }
            // sendswitch is sent as given only when a serial is also set; without a serial it is
            // forced to "-1".
            if (!TextUtils.isEmpty(carFilter.getsendswitch()+"")&&!TextUtils.isEmpty(carFilter.getSerial())){
                params.put("sendswitch", carFilter.getsendswitch()+ "");}else {
                params.put("sendswitch", "-1"+ "");
            }
            // The serial text goes out under brand, and getSerialId goes out under brandids.
            if (!TextUtils.isEmpty(carFilter.getSerial())) {
                params.put("brand", carFilter.getSerial() + "");
            }
            if (!TextUtils.isEmpty(carFilter.getSerialId())){
                params.put("brandids", carFilter.getSerialId()+ "");
            }
            // For a multi-city choice, areaname carries the city names and area carries the codes
            // from getDuoxuancity.
            if (!TextUtils.isEmpty(carFilter.getDuoxuancityname())) {
                params.put("areaname", carFilter.getDuoxuancityname() + "");
            }
            if (!TextUtils.isEmpty(carFilter.getDuoxuancity())) {
                params.put("area", carFilter.getDuoxuancity() + "");
            }
            // Fields are renamed for this endpoint: priceInterval becomes price, year becomes
            // usedate, and below, dayInterval becomes storeDays.
            if (!TextUtils.isEmpty(carFilter.getPriceInterval())) {
                params.put("price", carFilter.getPriceInterval() + "");
            }
                if (!TextUtils.isEmpty(carFilter.getYear())) {
                    params.put("usedate", carFilter.getYear() + "");
                }
                if (!TextUtils.isEmpty(carFilter.getMileage())) {
                    params.put("mileage", carFilter.getMileage() + "");
                }
                // A comma marks a multi-select. "3,5" goes under standards, "3" goes under
                // standard, and "0" is dropped as meaning no choice.
                if (!TextUtils.isEmpty(carFilter.getStandard())) {
                    if (!(carFilter.getStandard()+"").equals("0")) {
                        if (carFilter.getStandard().contains(",")) {
                            params.put("standards", carFilter.getStandard() + "");
                        } else {
                            params.put("standard", carFilter.getStandard() + "");
                        }
                    }
                }
                if (!TextUtils.isEmpty(carFilter.getDayInterval())) {
                    params.put("storeDays", carFilter.getDayInterval() + "");
                }
                // Colors follow the same rule as standards: "2,4" goes to colors, "2" goes to
                // color, and "0" is omitted.
                if (!TextUtils.isEmpty(carFilter.getColor())) {
                    if (!(carFilter.getColor()+"").equals("0")) {
                        if (carFilter.getColor().contains(",")) {
                            params.put("colors", carFilter.getColor() + "");
                        } else {
                            params.put("color", carFilter.getColor() + "");
                        }
                    }
                }
                if (!TextUtils.isEmpty(carFilter.getGear()+"")) {
                    params.put("gear", carFilter.getGear() + "");
                }
                if (!TextUtils.isEmpty(carFilter.getIs4s()+"")) {
                    params.put("is4s", carFilter.getIs4s() + "");
                }

                if (!TextUtils.isEmpty(carFilter.getIspifa()+"")){
                    params.put("pifa", carFilter.getIspifa()+ "");
                }
                // A first-level serial id other than "0" is sent in remark, joined to its title.
                // For example, id 7 with the title SUV gives remark=7,SUV.
                if (!TextUtils.isEmpty(carFilter.getYijiserialid()+"")) {
                    if (!(carFilter.getYijiserialid() + "").equals("0")) {
                        params.put("remark", carFilter.getYijiserialid() + "," + carFilter.getYijiserialtitle() + "");
                    }
                }
                if (!TextUtils.isEmpty(carFilter.getCarType())) {
                    params.put("cartype", carFilter.getCarType() + "");
                }
                if (!TextUtils.isEmpty(carFilter.getCarKinds())) {
                    params.put("carKinds", carFilter.getCarKinds() + "");
                }
                if (!TextUtils.isEmpty(carFilter.getBodType())) {
                    params.put("bodType", carFilter.getBodType() + "");
                }
                if (!TextUtils.isEmpty(carFilter.getFactory())) {
                    params.put("factory", carFilter.getFactory() + "");
                }
                // The login pair is put last and unconditionally, replacing any same-named keys
                // set above. The request is a GET to the caller's url.
                params.put("appmobile", BradaDexApplication.appmobile);
                params.put("apptoken", BradaDexApplication.apptoken);
                client.asyncConnect(url, params,
                        CustomerHttpClient.HttpMethod.GET, httpConnectionCallback);
            }
        }



    /**
     * 请求方式：GET
     *
     *  @param price
            * @param cartype
     * @param mileage
     * @param usedate
     * @param area
     * @param brand
     * @param standard
     * @param color
     * @param httpConnectionCallback
     */
    public static void filterData1(CarFilter carFilter,String price, int cartype, String mileage,
                                   String usedate, int area, String brand, String standard,
                                   String color, String phone, String username, HttpConnectionCallback httpConnectionCallback,String url) {  CustomerHttpClient client = new CustomerHttpClient();
        Map<String, String> params = new HashMap<String, String>();
        // When appmobile is empty, neither appmobile nor apptoken is sent.
        if (!TextUtils.isEmpty(BradaDexApplication.appmobile)) {
            params.put("appmobile", appmobile);
            params.put("apptoken", apptoken);
        }

        addExtraParams(params);
        // Sent as GET to the caller's url after addExtraParams has filled the map.
        client.asyncConnect(url, params,
                CustomerHttpClient.HttpMethod.GET, httpConnectionCallback);
    }

    /**
     * 请求方式：GET 参数：CarFilter对象
     *
     * @param page
     * @param pageSize
     * @param httpConnectionCallback
     * * @param bigType <p/>
     */
    public static void filterData(CarFilter carFilter, int page, String pageSize, String keyword,
                                  String bigType, String serial, String priceInterval, String year,
                                  String mileage, String gear, int areaCode, int country, int order
            , String color, String standard, String parameters,String duoxuancity,
                                  HttpConnectionCallback httpConnectionCallback) {
        CustomerHttpClient client = new CustomerHttpClient();
        Map<String, String> params = new HashMap<String, String>();
        // The login pair is sent only when appmobile is non-empty; otherwise both keys are absent.
        if (!TextUtils.isEmpty(BradaDexApplication.appmobile)) {
            params.put("appmobile", appmobile);
            params.put("apptoken", apptoken);
        }
        BaseActivity ba = new BaseActivity();
        // devicetoken is taken from szImei on a BaseActivity instance created for this call.
        params.put("devicetoken", ba.szImei);


        // Page 0 leaves out currPage; page 3, for example, sends currPage=3. pageSize must not be
        // null because equals is called on it, and "" leaves out the pageSize key.
        if (page != 0) {
            params.put("currPage", String.valueOf(page));
        }
        if (!pageSize.equals("")) {
            params.put("pageSize", String.valueOf(pageSize));
        }
        if (!StringUtil.getNullStr(keyword).equals("")) {
            params.put("keyword", keyword);
        }
        // The filter id goes out as requireid, and only when it is not 0.
        if (!TextUtils.isEmpty(carFilter.getId() + "")) {
            if (carFilter.getId() != 0) {
                params.put("requireid", carFilter.getId() + "");
            }
        }
        // bigType is sent under the plural key bigTypes unless it is empty or "0".
        if (!TextUtils.isEmpty(bigType)) {
            if (!"0".equals(bigType)) {
                params.put("bigTypes", bigType);
            }
        }
        if (!StringUtil.getNullStr(serial).equals("")) {
            //多选车系以"or"连接
            if (serial.contains(",")) {
                // "12,15,20" is sent as "12or15or20". The comma has no special regex meaning, so
                // replaceAll treats it literally.
                serial = serial.replaceAll(",", "or");
            }
            params.put("serial", serial);
        }

        if (!StringUtil.getNullStr(priceInterval).equals("")) {
            params.put("priceInterval", priceInterval);
        }
        if (!StringUtil.getNullStr(year).equals("")) {
            params.put("year", year);
        }
        if (!StringUtil.getNullStr(mileage).equals("")) {
            params.put("mileage", mileage);
        }
        if (!StringUtil.getNullStr(gear).equals("")) {
            params.put("gear", gear);
        }
        // An areaCode of 0 means no area. If duoxuancity is also set, its put below uses the same
        // key and wins: areaCode 110 with duoxuancity "110,120" sends areaCode=110,120.
        if (areaCode != 0) {
            params.put("areaCode", String.valueOf(areaCode));
        }

        if (!TextUtils.isEmpty(duoxuancity)) {
            params.put("areaCode", duoxuancity);
            String[] ss = duoxuancity.split(",");
            if (ss!=null){
                for (int i = 0; i < ss.length; i++) {

                }
            }
        }
        // country and order are sent only when nonzero, as their decimal text.
        if (country != 0) {
            params.put("country", String.valueOf(country));
        }
        if (order != 0) {
            params.put("order", String.valueOf(order));
        }
        // color and standard go under the plural keys colors and standards, and are dropped when
        // they are "0".
        if (!TextUtils.isEmpty(color)) {
            if (!"0".equals(color)) {
                params.put("colors", color);
            }
        }

        if (!TextUtils.isEmpty(standard)) {
            if (!"0".equals(standard)) {
                params.put("standards", standard);
            }
        }
        if (!StringUtil.getNullStr(parameters).equals("")) {
            params.put("parameters", parameters);
        }
        // is4s and pifa act as flags here. Any non-empty filter value sends the fixed text "4s" or
        // "1", not the value itself.
        if (!TextUtils.isEmpty(carFilter.getIs4s())) {
            params.put("is4s", "4s");
        }
        if (!TextUtils.isEmpty(carFilter.getIspifa())){
            params.put("pifa", "1");
        }
        // dayInterval, cartype, carKinds, bodType and factory are copied under their own names
        // whenever they are non-empty.
        if (!TextUtils.isEmpty(carFilter.getDayInterval())) {
            params.put("dayInterval", carFilter.getDayInterval() + "");
        }
        if (!TextUtils.isEmpty(carFilter.getCarType())) {
            params.put("cartype", carFilter.getCarType() + "");
        }
        if (!TextUtils.isEmpty(carFilter.getCarKinds())) {
            params.put("carKinds", carFilter.getCarKinds() + "");
        }
        if (!TextUtils.isEmpty(carFilter.getBodType())) {
            params.put("bodType", carFilter.getBodType() + "");
        }
        if (!TextUtils.isEmpty(carFilter.getFactory())) {
            params.put("factory", carFilter.getFactory() + "");
        }

        // motor is sent with a leading q: "2.0", for example, goes out as "q2.0".
        if (!TextUtils.isEmpty(carFilter.getMotor())){
            params.put("motor", "q" + carFilter.getMotor());
        }

        // The default endpoint is filteData.json. A filter whose from is "pifa" is sent to
        // HxServiceUrl.VIP_CAR instead, with the same parameters.
        String url = SystemConstant.HTTP_SERVICE_URL + "mobile/filteData.json";
        if (!TextUtils.isEmpty(carFilter.getFrom())){
            if (carFilter.getFrom().equals("pifa")){
                url = HxServiceUrl.VIP_CAR;
            }
        }

        // The recommend condition is an arbitrary key/value pair put after the fixed keys. A key
        // such as serial here therefore replaces the value set above.
        if (!TextUtils.isEmpty(carFilter.getRecommendConditinKey())) {
            params.put(carFilter.getRecommendConditinKey(), carFilter.getRecommendConditinValue());
        }

        // addExtraParams runs last, after every filter key, and the request goes out as GET.
        addExtraParams(params);
        client.asyncConnect(url, params,
                CustomerHttpClient.HttpMethod.GET, httpConnectionCallback);
    }

    /**
     * Takes a ready-made map and changes it in place by adding the login pair and devicetoken.
     * Because it is a raw HashMap, the compiler accepts entries of any type. No addExtraParams
     * call is made here, unlike in the CarFilter overload.
     */
    public static void filterData(HashMap params, String from, HttpConnectionCallback httpConnectionCallback) {
        CustomerHttpClient client = new CustomerHttpClient();
        if (!TextUtils.isEmpty(BradaDexApplication.appmobile)) {
            params.put("appmobile", BradaDexApplication.appmobile);
            params.put("apptoken", BradaDexApplication.apptoken);
        }
        BaseActivity ba = new BaseActivity();
        params.put("devicetoken", ba.szImei);
        String url = SystemConstant.HTTP_SERVICE_URL + "mobile/filteData.json";
        // from "pifa" switches to VIP_CAR; null, "" or any other value keeps filteData.json.
        if (!TextUtils.isEmpty(from) && from.equals("pifa")) {
            url = HxServiceUrl.VIP_CAR;
        }

        client.asyncConnect(url, params,
                CustomerHttpClient.HttpMethod.GET, httpConnectionCallback);
    }

    /**
     * @param carFilter
     * @param page
     * @param pageSize
     * @param keyword
     * @param bigType
     * @param serial
     * @param priceInterval
     * @param year
     * @param mileage
     * @param gear
     * @param areaCode
     * @param country
     * @param order
     * @param color
     * @param standard
     * @param parameters
     * @param duoxuancity
     * @param httpConnectionCallback
     */
    public static void filterData2(CarFilter carFilter, int page, String pageSize, String keyword,
                                  String bigType, String serial, String priceInterval, String year,
                                  String mileage, String gear, int areaCode, int country, int order
            , String color, String standard, String parameters, String duoxuancity,
                                  HttpConnectionCallback httpConnectionCallback) {
        CustomerHttpClient client = new CustomerHttpClient();
        Map<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(BradaDexApplication.appmobile)) {
            params.put("appmobile", appmobile);
            params.put("apptoken", apptoken);
        }
        if (page != 0) {
            params.put("currPage", String.valueOf(page));
        }
        // This second put makes appmobile present in every request from this method. apptoken is
        // still sent only when appmobile was non-empty.
        params.put("appmobile", appmobile);
        if (!pageSize.equals("")) {
            params.put("pageSize", String.valueOf(pageSize));
        }
        if (!StringUtil.getNullStr(keyword).equals("")) {
            params.put("keyword", keyword);
        }
        if (!TextUtils.isEmpty(carFilter.getId() + "")) {
            if (carFilter.getId() != 0) {
                params.put("requireid", carFilter.getId() + "");
            }
        }
        // Unlike filterData, bigType goes under the singular key bigType, and "0" is still sent.
        if (!TextUtils.isEmpty(bigType)) {
                params.put("bigType", bigType);
        }
        if (!StringUtil.getNullStr(serial).equals("")) {
            if (serial.contains(",")) {
                serial = serial.replaceAll(",", "or");
            }
            params.put("serial", serial);
        }
        if (!StringUtil.getNullStr(priceInterval).equals("")) {
            params.put("priceInterval", priceInterval);
        }
        if (!StringUtil.getNullStr(year).equals("")) {
            params.put("year", year);
        }
        if (!StringUtil.getNullStr(mileage).equals("")) {
            params.put("mileage", mileage);
        }
        if (!StringUtil.getNullStr(gear).equals("")) {
            params.put("gear", gear);
        }
        if (areaCode != 0) {
            params.put("areaCode", String.valueOf(areaCode));
        }


        // A non-empty duoxuancity replaces any areaCode set just above with the full comma list.
        if (!TextUtils.isEmpty(duoxuancity)) {
           String[]  ss = new String[3];
           ss = duoxuancity.split(",");
            params.put("areaCode", duoxuancity);

        }
        if (country != 0) {
            params.put("country", String.valueOf(country));
        }
        if (order != 0) {
            params.put("order", String.valueOf(order));
        }


        // colors and standards are sent whenever they are non-empty, including the value "0".
        if (!TextUtils.isEmpty(color)) {
                params.put("colors", color);
        }

        if (!TextUtils.isEmpty(standard)) {
                params.put("standards", standard);
        }


        if (!StringUtil.getNullStr(parameters).equals("")) {
            params.put("parameters", parameters);
        }
        if (!TextUtils.isEmpty(carFilter.getIs4s())) {
            params.put("is4s", "4s");
        }

        // pifa reflects the app-wide vipstate, not the filter. It is "1" when vipstate equals "1"
        // and "0" otherwise, so the key is always present.
        if (!TextUtils.isEmpty(BradaDexApplication.vipstate) && BradaDexApplication.vipstate.equals("1")) {
            params.put("pifa", "1");
        }else {
            params.put("pifa", "0");
        }
        if (!TextUtils.isEmpty(carFilter.getDayInterval())) {
            params.put("dayInterval", carFilter.getDayInterval() + "");
        }
        if (!TextUtils.isEmpty(carFilter.getCarType())) {
            params.put("cartype", carFilter.getCarType() + "");
        }
        if (!TextUtils.isEmpty(carFilter.getCarKinds())) {
            params.put("carKinds", carFilter.getCarKinds() + "");
        }
        if (!TextUtils.isEmpty(carFilter.getBodType())) {
            params.put("bodType", carFilter.getBodType() + "");
        }
        if (!TextUtils.isEmpty(carFilter.getFactory())) {
            params.put("factory", carFilter.getFactory() + "");
        }

        if (!TextUtils.isEmpty(carFilter.getMotor())){
            params.put("motor", "q" + carFilter.getMotor());
        }

        // As in filterData, this extra pair can replace any fixed key set above.
        if (!TextUtils.isEmpty(carFilter.getRecommendConditinKey())) {
            params.put(carFilter.getRecommendConditinKey(), carFilter.getRecommendConditinValue());
        }
        addExtraParams(params);
        // Always queries filteData.json; this variant has no switch to the pifa endpoint.
        client.asyncConnect(SystemConstant.HTTP_SERVICE_URL + "mobile/filteData.json", params,
                CustomerHttpClient.HttpMethod.GET, httpConnectionCallback);
    }
    /**
     * 最新
     * @param carFilter
     * @param page
     * @param pageSize
     * @param keyword
     * @param bigType
     * @param serial
     * @param priceInterval
     * @param year
     * @param mileage
     * @param gear
     * @param areaCode
     * @param country
     * @param order
     * @param color
     * @param standard
     * @param parameters
     * @param duoxuancity
     * @param httpConnectionCallback
     */
    public static void filterData3(CarFilter carFilter, int page, String pageSize, String keyword,
                                  String bigType, String serial, String priceInterval, String year,
                                  String mileage, String gear, int areaCode, int country, int order
            , String color, String standard, String parameters, String duoxuancity,
                                  HttpConnectionCallback httpConnectionCallback) {
        CustomerHttpClient client = new CustomerHttpClient();
        Map<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(BradaDexApplication.appmobile)) {
            params.put("appmobile", appmobile);
            params.put("apptoken", apptoken);
        }

        if (page != 0) {
            params.put("currPage", String.valueOf(page));
        }

        // pageSize must not be null; "" leaves out the key.
        if (!pageSize.equals("")) {
            params.put("pageSize", String.valueOf(pageSize));
        }
        if (!StringUtil.getNullStr(keyword).equals("")) {
            params.put("keyword", keyword);
        }
        if (!TextUtils.isEmpty(carFilter.getId() + "")) {
            if (carFilter.getId() != 0) {
                params.put("requireid", carFilter.getId() + "");
            }
        }
        // bigType is sent as given under the singular key, with "0" included.
        if (!TextUtils.isEmpty(bigType)) {

                params.put("bigType", bigType);
        }
        if (!StringUtil.getNullStr(serial).equals("")) {

            if (serial.contains(",")) {
                serial = serial.replaceAll(",", "or");
            }
            params.put("serial", serial);
        }
        if (!StringUtil.getNullStr(priceInterval).equals("")) {
            params.put("priceInterval", priceInterval);
        }
        if (!StringUtil.getNullStr(year).equals("")) {
            params.put("year", year);
        }
        if (!StringUtil.getNullStr(mileage).equals("")) {
            params.put("mileage", mileage);
        }
        if (!StringUtil.getNullStr(gear).equals("")) {
            params.put("gear", gear);
        }
        if (areaCode != 0) {
            params.put("areaCode", String.valueOf(areaCode));
        }


        // As in filterData2, a non-empty duoxuancity replaces any areaCode put above.
        if (!TextUtils.isEmpty(duoxuancity)) {
            String[]  ss = new String[3];
            ss = duoxuancity.split(",");
            params.put("areaCode", duoxuancity);

        }
        if (country != 0) {
            params.put("country", String.valueOf(country));
        }
        if (order != 0) {
            params.put("order", String.valueOf(order));
        }


        // Singular color and standard keys are used here. They are sent as given, even for a comma
        // list or "0".
        if (!TextUtils.isEmpty(color)) {
            params.put("color", color);
        }

        if (!TextUtils.isEmpty(standard)) {
            params.put("standard", standard);
        }


        if (!StringUtil.getNullStr(parameters).equals("")) {
            params.put("parameters", parameters);
        }
        // This variant sends no pifa key.
        if (!TextUtils.isEmpty(carFilter.getIs4s())) {
            params.put("is4s", "4s");
        }

        if (!TextUtils.isEmpty(carFilter.getDayInterval())) {
            params.put("dayInterval", carFilter.getDayInterval() + "");
        }
        if (!TextUtils.isEmpty(carFilter.getCarType())) {
            params.put("cartype", carFilter.getCarType() + "");
        }
        if (!TextUtils.isEmpty(carFilter.getCarKinds())) {
            params.put("carKinds", carFilter.getCarKinds() + "");
        }
        if (!TextUtils.isEmpty(carFilter.getBodType())) {
            params.put("bodType", carFilter.getBodType() + "");
        }
        if (!TextUtils.isEmpty(carFilter.getFactory())) {
            params.put("factory", carFilter.getFactory() + "");
        }

        if (!TextUtils.isEmpty(carFilter.getMotor())){
            params.put("motor", "q" + carFilter.getMotor());
        }

        if (!TextUtils.isEmpty(carFilter.getRecommendConditinKey())) {
            params.put(carFilter.getRecommendConditinKey(), carFilter.getRecommendConditinValue());
        }
        addExtraParams(params);
        // Queries lastNewCar.json with GET after the extras are added.
        client.asyncConnect(SystemConstant.HTTP_SERVICE_URL + "mobile/lastNewCar.json", params,
                CustomerHttpClient.HttpMethod.GET, httpConnectionCallback);
    }
    /**
     * 订阅
     */
    public static void subscribe(int bigType, String serial, String priceInterval, String year,
                                 String mileage, String gear, int areaCode, int country, HttpConnectionCallback httpConnectionCallback) {
        CustomerHttpClient client = new CustomerHttpClient();
        Map<String, String> params = new HashMap<String, String>();
        // bigType is an int here, and 0 leaves it out. Each string criterion is dropped when
        // blank.
        if (bigType != 0) {
            params.put("bigType", String.valueOf(bigType));
        }
        if (!StringUtil.getNullStr(serial).equals("")) {
            params.put("serial", serial);
        }
        if (!StringUtil.getNullStr(priceInterval).equals("")) {
            params.put("priceInterval", priceInterval);
        }
        if (!StringUtil.getNullStr(year).equals("")) {
            params.put("year", year);
        }
        if (!StringUtil.getNullStr(mileage).equals("")) {
            params.put("mileage", mileage);
        }
        if (!StringUtil.getNullStr(gear).equals("")) {
            params.put("gear", gear);
        }
        if (areaCode != 0) {
            params.put("areaCode", String.valueOf(areaCode));
        }
        if (country != 0) {
            params.put("country", String.valueOf(country));
        }
        // Hands the built map to the map overload, which adds the extras and phoneType and posts
        // it.
        subscribe(params, httpConnectionCallback);
    }

    /**
     * 订阅，通知
     *
     * @param httpConnectionCallback
     */
    public static void subscribe(Map<String, String> params, HttpConnectionCallback httpConnectionCallback) {
        CustomerHttpClient client = new CustomerHttpClient();
        // The caller's map is changed in place. phoneType is put after addExtraParams, so
        // "android" replaces any phoneType already in the map or added by that call.
        addExtraParams(params);
        params.put("phoneType", "android");
        client.asyncConnect(SystemConstant.HTTP_SERVICE_URL + "mobile/saveSubscribe.json", params,
                CustomerHttpClient.HttpMethod.POST, httpConnectionCallback);
    }

    /**
     * 保存车源
     *
     * @param httpConnectionCallback
     */
    public static void saveCar(Map<String, String> params, HttpConnectionCallback httpConnectionCallback) {
        CustomerHttpClient client = new CustomerHttpClient();
        // Changes the caller's map in place by adding the extras, then posts it to saveCar.json.
        addExtraParams(params);
        client.asyncConnect(SystemConstant.HTTP_SERVICE_URL + "mobile/saveCar.json", params,
                CustomerHttpClient.HttpMethod.POST, httpConnectionCallback);
    }

    public static void newCarpublic(HttpConnectionCallback httpConnectionCallback, String url1, String id, int p) {
        CustomerHttpClient client = new CustomerHttpClient();
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", appmobile);
        params.put("apptoken", apptoken);
        // The page size is fixed at 25, and currPage is p as text; p 2, for example, sends
        // currPage=2.
        params.put("pageSize", "25");
        params.put("currPage", p + "");
        // id must not be null because its length is read; an empty id leaves out the key.
        if (id.length()>0){
            params.put("id", id);
        }
        client.asyncConnect(url1, params,
                CustomerHttpClient.HttpMethod.GET, httpConnectionCallback);
    }

    public static void getXiansuodata(String i, HttpConnectionCallback httpConnectionCallback, String url) {
        CustomerHttpClient client = new CustomerHttpClient();
        Map<String, String> params = new HashMap<String, String>();
        // Sends the login pair and the id i as a POST to the caller's url, without addExtraParams.
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("id", i);
        client.asyncConnect(url, params,
                CustomerHttpClient.HttpMethod.POST, httpConnectionCallback);
    }

    /** 请求 url，参数为 id 和登录账号 */
    private static void requestById(String url, String idKey, String id, CustomerHttpClient.HttpMethod method,
                                    HttpConnectionCallback httpConnectionCallback) {
        CustomerHttpClient client = new CustomerHttpClient();
        Map<String, String> params = new HashMap<String, String>();
        // Extras are added first and the id last, so the value under idKey replaces any same-named
        // extra. Each caller picks its own idKey, such as id, carIds or carId.
        addExtraParams(params);
        params.put(idKey, id);
        client.asyncConnect(url, params, method, httpConnectionCallback);
    }

    /** 收藏车辆 */
    public static void addFavorite(String carId, HttpConnectionCallback httpConnectionCallback) {
        // Uses the URL from HxServiceUrl rather than this class's ADD_FAVORITE_CAR_SERVICE
        // constant.
        requestById(HxServiceUrl.ADD_FAVORITE_CAR_SERVICE, "id", carId, CustomerHttpClient.HttpMethod.GET, httpConnectionCallback);
    }

    /** 删除收藏 */
    public static void delFavorite(String carId, HttpConnectionCallback httpConnectionCallback) {
        // GET request with the car id under the id key.
        requestById(DEL_FAVORITE_CAR_SERVICE, "id", carId, CustomerHttpClient.HttpMethod.GET, httpConnectionCallback);
    }

    /** 是否已收藏 */
    public static void isAddFavorite(String carId, HttpConnectionCallback httpConnectionCallback) {
        requestById(IS_FAVORITE_CAR_SERVICE, "id", carId, CustomerHttpClient.HttpMethod.GET, httpConnectionCallback);
    }

    /** 取出要修改的车源 */
    public static void editCar(String carId, HttpConnectionCallback httpConnectionCallback) {
        requestById(HxServiceUrl.editcar, "id", carId, CustomerHttpClient.HttpMethod.GET, httpConnectionCallback);
    }

    /** 删除车源 (carIds 逗号分隔) */
    public static void delBatchCar(String carIds, HttpConnectionCallback httpConnectionCallback) {
        // carIds is a single comma-separated string, so "5,9" names both cars in one POST.
        requestById(SystemConstant.HTTP_SERVICE_URL + "mobile/delBatchCar.json", "carIds", carIds,
                CustomerHttpClient.HttpMethod.POST, httpConnectionCallback);
    }

    /** 更新车源 (刷新发布时间) */
    public static void refreshCar(String carId, HttpConnectionCallback httpConnectionCallback) {
        // The key here is carId, not id.
        requestById(SystemConstant.HTTP_SERVICE_URL + "mobile/refreshCar.json", "carId", carId,
                CustomerHttpClient.HttpMethod.POST, httpConnectionCallback);
    }

    /** 推荐车源到站点 (stations 为逗号分隔的站点 id) */
    public static void recommendCar(String carId, String stations, HttpConnectionCallback httpConnectionCallback) {
        CustomerHttpClient client = new CustomerHttpClient();
        Map<String, String> params = new HashMap<String, String>();
        addExtraParams(params);
        // Same endpoint as tuijian, plus stations. The single carId fills the carIds key.
        params.put("carIds", carId);
        params.put("stations", stations);
        client.asyncConnect(SystemConstant.HTTP_SERVICE_URL + "mobile/recommendCars.json",
                params, CustomerHttpClient.HttpMethod.POST, httpConnectionCallback);
    }

    /** 投诉车商 */
    public static void sendUserComplain(String managerId, String content, String carId,
                                        HttpConnectionCallback httpConnectionCallback) {
        CustomerHttpClient client = new CustomerHttpClient();
        Map<String, String> params = new HashMap<String, String>();
        addExtraParams(params);
        params.put("managerId", managerId);
        params.put("content", content);
        params.put("carId", carId);
        // Posted to HxServiceUrl.complaints with managerId, the complaint text and the related
        // carId.
        client.asyncConnect(HxServiceUrl.complaints, params, CustomerHttpClient.HttpMethod.POST, httpConnectionCallback);
    }

    /** 同 filterData3(CarFilter, ...)，用于按条件取用户信息 */
    public static void filterData33(CarFilter carFilter, HttpConnectionCallback httpConnectionCallback, String url) {
        // An alias that sends the same request as filterData3 with these arguments.
        filterData3(carFilter, httpConnectionCallback, url);
    }

    /** 按条件取车源的一页 (每页 25 条) */
    public static void filterData(CarFilter carFilter, int page, HttpConnectionCallback httpConnectionCallback) {
        // Fixes pageSize at "25"; a page of 0 still leaves out currPage, as in the full overload.
        filterData(carFilter, page, "25", httpConnectionCallback);
    }
}
