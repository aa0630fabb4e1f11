/*
 * Builds the JSON body for each numbered server function, with one static builder per request.
 * Every builder creates a request bean and sets its function code from the constants below. It
 * stamps seq and timesamp with two successive getSeq values and copies in its arguments, passing
 * some through EncryptManager.getEncryptDES and adding getMobKey alongside them. It then signs
 * with getReqSign over the bean's own parameter names and value map, and serializes the bean with
 * Gson. The only shared mutable state is the static counter behind getSeq, guarded by that
 * method's lock; signing follows every other setter, and serialization follows signing.
 */
package com.vellarex.gad.utils;

import com.google.gson.Gson;
import com.vellarex.gad.bean.RequestParams4AccountInfo;
import com.vellarex.gad.bean.RequestParams4AdReport;
import com.vellarex.gad.bean.RequestParams4AgentOrderList;
import com.vellarex.gad.bean.RequestParams4AreaInfo;
import com.vellarex.gad.bean.RequestParams4AuthName;
import com.vellarex.gad.bean.RequestParams4Business1Info;
import com.vellarex.gad.bean.RequestParams4Business2Info;
import com.vellarex.gad.bean.RequestParams4CarAppreal;
import com.vellarex.gad.bean.RequestParams4CarCollect;
import com.vellarex.gad.bean.RequestParams4CarInfo;
import com.vellarex.gad.bean.RequestParams4CarOrder;
import com.vellarex.gad.bean.RequestParams4CarerInfo;
import com.vellarex.gad.bean.RequestParams4CarerInfo2;
import com.vellarex.gad.bean.RequestParams4DayOrderAd;
import com.vellarex.gad.bean.RequestParams4GetBusinessInfo;
import com.vellarex.gad.bean.RequestParams4GetCarInfo;
import com.vellarex.gad.bean.RequestParams4GetCate;
import com.vellarex.gad.bean.RequestParams4GiftDetail;
import com.vellarex.gad.bean.RequestParams4GiftList;
import com.vellarex.gad.bean.RequestParams4PayInfo;
import com.vellarex.gad.bean.RequestParams4Recordmsg;
import com.vellarex.gad.bean.RequestParams4SaoAgent;
import com.vellarex.gad.bean.RequestParams4SetPassword;
import com.vellarex.gad.bean.RequestParams4UserLogin;
import com.vellarex.gad.bean.RequestParams4UserSoure;
import com.vellarex.gad.bean.RequestParams4VerfiyCode;
import com.vellarex.gad.bean.RequestParams4VersionCheck;
import com.vellarex.gad.bean.RequestParams4YqxList;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

/**
 * 请求参数设置
 */
public class RequestParamesUtil {
    private static final String TAG = "RequestParamesUtil";

    /**
     * Each builder writes one of these strings into its bean's funcode. Many builders share a bean
     * class, so the code is often the only field that separates two requests; getAdInfo and
     * getAddAdlocation, for example, send the same carid-only shape. All values below are
     * distinct, and reusing one would make two builders send requests of identical form.
     */
    public final static String FUNC_UPDATE = "0001"; // 检查升级
    public final static String FUN_CODE_USER_LOGIN = "0002"; // 用户登录
    public final static String FUNC_GET_MSG_VERIFY = "0003"; //发送验证码
    public final static String FUNC_USER_REGISTER = "0004"; //用户注册
    public final static String FUNC_REGISTER_MSG_VERIFY = "0005"; // 注册验证短信
    public final static String FUNC_GET_SET_PWD = "0006"; // 设置登录密码
    public final static String FUNC_GET_USERFROM = "0007"; // 填写邀请码
    public final static String FUNC_CAR_ADDCARINFO = "0008"; // 提交车主信息
    public final static String FUNC_CAR_ADDCARINFO2 = "0009"; // 提交车主信息二
    /**
     * 0016 is declared with the owner-profile codes although its value comes after 0015. Codes are
     * grouped by feature rather than sorted, so check every existing value before adding a new
     * one.
     */
    public final static String FUNC_CAR_GETINFO = "0016"; //获取车主资料


    /**
     * Lookup and merchant-profile codes. getAreaInfo, getCarAll and getBankType all reuse
     * RequestParams4AreaInfo, so these strings alone tell their requests apart.
     */
    public final static String FUNC_AREA = "0010";  //获取省市区信息
    public final static String FUNC_CAR_GETALL = "0011";  //获取车辆类型
    public final static String FUNC_CAR_GETTYPE = "0012";  //获取广告牌类型
    public final static String FUNC_BUSINESS_ADDBUSINFO1 = "0013";  //提交企业/个体商户信息1
    public final static String FUNC_BUSINESS_ADDBUSINFO2 = "0014";  //提交企业/个体商户信息2
    public final static String FUNC_BUSINESS_GETINFO = "0015";  //获取企业/个体商户信息

    /**
     * The 1xxx codes serve owner-side features: gifts, same-day orders, ad positions, favourites,
     * appeals, orders and earnings.
     */
    public final static String FUNC_INDEX_CAR_CATE = "1001";  //礼品分类
    public final static String FUNC_INDEX_CAR_GIFT = "1002";  //礼品列表
    public final static String FUNC_INDEX_CAR_DETAIL = "1003";  //礼品详细
    public final static String FUNC_INDEX_CAR_YQX = "1004";  //余钱线接口
    public final static String FUNC_INDEX_DAY_ORDER = "1006";  //当天订单列表
    public final static String FUNC_DAY_ORDER_INFO = "1007";  //当天订单信息
    public final static String FUNC_INDEX_CAR_RECEIPT = "1008";  //领取接口
    public final static String FUNC_DAY_CAR_RECEIPT = "1009";  //当天接单

    public final static String FUNC_CAR_ADTYPE = "1010"; // 广告位类型
    public final static String FUNC_CAR_ADINFO = "1011";  //广告位信息
    public final static String FUNC_CAR_ADRESPORT = "1012";  //广告位申请
    public final static String FUNC_CAR_UPDATEAD = "1014";  //广告位申请修改
    /**
     * 1013 is declared among the ad-position codes but is the code delMsg sends. Its value falls
     * between 1012 and 1014 even though it is declared after 1014.
     */
    public final static String FUNC_MSG_DELETE = "1013";  //删除通知
    public final static String FUNC_CAR_ADDAD = "1015";  // 广告位一键上车
    public final static String FUNC_CAR_RAD_REPORT = "1016";  //广告位申请哦
    public final static String FUNC_CAR_AD_REPORT = "1017";  //一键上车上报
    public final static String FUNC_CAR_AD_QUERY = "1018";  //广告查询
    public final static String FUNC_CAR_COLLECT= "1020";  //收藏
    public final static String FUNC_CAR_COLLECTLIST= "1021";  //收藏列表
    public final static String FUNC_CAR_COLLECTDEL= "1022";  //删除收藏
    public final static String FUNC_CAR_APPEALSELECT= "1023";  //申诉查询
    public final static String FUNC_CAR_APPEALADD= "1024";  //提交申诉
    /**
     * Codes 1025 to 1031 have no inline label. They are sent, in order, by getFuncCarOrderList,
     * getFuncCarLinkme, getFuncCarMaxearns, getFuncCarShareEarns, getFuncCarEarns,
     * getFuncCartUploadlist and getFuncCarBankCard.
     */
    public final static String FUNC_CAR_MY_ORDER="1025";
    public final static String FUNC_CAR_LINKME="1026";
    public final static String FUNC_CAR_MAXEARNS="1027";
    public final static String FUNC_CAR_SHAREEARNS="1028";
    public final static String FUNC_CAR_EARNS="1029";
    public final static String FUNC_CAR_UPLOAD="1030";
    public final static String FUNC_CAR_BANKCARD="1031";

    /**
     * The 2xxx codes are sent by getSaoAgent and getCustomer, both near the end of the class.
     */
    public final static String FUNC_SALE_BIND= "2001";  //绑定邀请接口
    public final static String FUNC_SALE_MYCUSTOMER= "2002";  //我的客户

    /**
     * The 4xxx account and payment codes are not declared in numeric order here; 4002 precedes
     * 4001, and 4008 precedes 4006.
     */
    public final static String FUNC_CAR_ACCOUNTINFO = "4002"; // 账务信息
    public final static String FUNC_QUERYMONEY = "4001"; // 账务余额
    public final static String FUNC_ALIPAY = "4004"; // 支付宝
    public final static String FUNC_BAIL = "4008"; // 余钱宝保证金
    public final static String FUNC_WEIXIN = "4006"; // 微信
    public final static String FUNC_WITHDRAW = "4003"; // 提现

    /**
     * The 3xxx agent-side codes are used by getFuncAgentOrderList, getFuncAgentResourcelist,
     * getFuncAgentUploadlist, getFuncAgentCustomerList and getFuncAgentAccountinfo.
     */
    public final static String FUNC_AGENT_ORDERLIST="3001";
    public final static String FUNC_AGENT_RESOURCELIST="3002";
    public final static String FUNC_AGENT_UPLOADLIST="3003";
    public final static String FUNC_AGENT_CUSTOMER="3004";
    public final static String FUNC_AGENT_ACCOUNT="3005";

    /**
     * These three codes are sent by forgetpwd, checkGetMsgVerify and setPwd respectively.
     */
    public final static String FUNC_FOREGET_PWD="0017";
    public final static String FUNC_FORGET_MSG_VERIFY="0018";
    public final static String FUNC_FORGET_UPADATE_PWD="0019";

    /**
     * 0020 to 0024 are sent by getBankType, getShareInfo, upadatePwd, getFuncAuthName and
     * getFuncGuid, in that order.
     */
    public final static String FUNC_BANKTYPE="0020";

    public final static String FUNC_DAY_SHARE="0021";
    public final static String FUNC_UPADATE_PWD="0022";
    public final static String FUNC_AUTH_NAME="0023";
    public final static String FUNC_LOAD_GUID="0024";

    /**
     * Process-wide counter behind every seq and timesamp value. It starts at zero, is only ever
     * incremented and is never reset by this class. Two requests built within the same second
     * therefore still differ in their trailing digits.
     */
    private static int seq = 0;
    /**
     * synchronized makes the increment and the following read of seq a single step under the class
     * lock. Builders running on different threads therefore never receive the same counter value,
     * and no increment is lost.
     */
    public static synchronized String getSeq() {
        Calendar calendar = Calendar.getInstance();
        // A fresh SimpleDateFormat is created per call, so no formatter instance is shared between
        // callers. The pattern yields 14 digits of local date and time, taken from
        // Calendar.getInstance in the default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        String date = format.format(calendar.getTime());
        seq++;
        // The result is the 14-digit date followed by the counter padded to at least six digits.
        // With the counter at 41, the string ends in 000041 and is 20 characters long. %06d sets
        // only a minimum width, so from 1000000 onward the counter part takes seven digits and the
        // whole string grows by one character.
        return date + String.format("%06d", seq);
    }

    /**
     * Builds the request signature. It walks reqParamNames in array order, looks up each trimmed
     * name in reqMap and appends the value with no separator. The joined text is then hashed with
     * MD5.GetMD5Code. The order of names therefore decides the signature, and a name missing from
     * the map is handled exactly like one mapped to null: both are skipped. For names a, b, c with
     * a="01", no b and c="X", the hashed text is "01X".
     */
    public static String getReqSign(String[] reqParamNames, Map<String, String> reqMap) {
        try {
            StringBuffer buf = new StringBuffer();
            for (int i=0;i<reqParamNames.length;i++) {
                // Trimming the name lets a name padded with spaces still match its map key; the
                // values themselves are appended untrimmed. A null entry in reqParamNames throws
                // at trim and ends in the catch below.
                String value = reqMap.get(reqParamNames[i].trim());
                if(value != null){
                    buf.append(value);
                    continue;
                }
            }

            return MD5.GetMD5Code(buf.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Private constructor; the class holds only static members and is never instantiated.
     */
    private RequestParamesUtil() {
    }
    /**
     * 0.1、检查升级
     *
     * apptype：手机操作系统。2表示android，3表示IOS。

     * appversion：当前已安装的APP版本号，如：2.9.
     *
     * @return
     */
    public static String getFuncUpdate(String appType, String appVersion) {
        // Each builder stamps seq and timesamp through two separate getSeq calls, so the counter
        // advances twice per request. If it stood at 4, seq ends in 000005 and timesamp in 000006.
        // The two date prefixes can also differ if a second boundary falls between the calls.
        RequestParams4VersionCheck requestParams4VersionCheck = new RequestParams4VersionCheck();
        requestParams4VersionCheck.setFuncode(FUNC_UPDATE);
        requestParams4VersionCheck.setSeq(getSeq());
        requestParams4VersionCheck.setTimesamp(getSeq());
        requestParams4VersionCheck.setApptype(appType);
        requestParams4VersionCheck.setAppversion(appVersion);

        try {
            // getResParamNames and getResMap are evaluated inside this try. An exception from
            // either bean method makes the builder return null instead of JSON. getReqSign itself
            // never throws, so its own failures show up only as a null sign.
            String sign = getReqSign(requestParams4VersionCheck.getResParamNames(), requestParams4VersionCheck.getResMap());
            requestParams4VersionCheck.setSign(sign);
        } catch (Exception e) {
            return null;
        }
        // Gson serializes the bean as it stands after signing. With default settings Gson leaves
        // null fields out, so an unset argument or a null sign is absent from the JSON rather than
        // written as null.
        Gson gson = new Gson();
        return gson.toJson(requestParams4VersionCheck);
    }

    /**
     * 0.2、用户登录
     * @return
     */
    public static String getUserLogin(EncryptManager encryptManager, String mobileno, String password, String usertype, String c_id) {
        // Only the password goes through encryptManager.getEncryptDES, while mobileno, usertype
        // and c_id are sent as given; mobkey from getMobKey travels with the encrypted value.
        // mobile_type is always the literal "2" here, and no argument can change it.
        RequestParams4UserLogin requestParams4UserLogin = new RequestParams4UserLogin();
        requestParams4UserLogin.setFuncode(FUN_CODE_USER_LOGIN);
        requestParams4UserLogin.setSeq(getSeq());
        requestParams4UserLogin.setTimesamp(getSeq());
        requestParams4UserLogin.setMobileno(mobileno);
        requestParams4UserLogin.setUsertype(usertype);
        requestParams4UserLogin.setPassword(encryptManager.getEncryptDES(password));
        requestParams4UserLogin.setMobkey(encryptManager.getMobKey());
        requestParams4UserLogin.setMobile_type("2");
        requestParams4UserLogin.setC_id(c_id);
        try {
            String sign = getReqSign(requestParams4UserLogin.getResParamNames(), requestParams4UserLogin.getResMap());
            requestParams4UserLogin.setSign(sign);
        } catch (Exception e) {
            return null;
        }
        Gson gson = new Gson();
        return gson.toJson(requestParams4UserLogin);
    }

    /**
     * 0.4、用户注册
     * @return
     */
    public static String getUserRegister(EncryptManager encryptManager, String name, String usertype) {
        // Registration reuses the login bean under code 0004. The name argument is encrypted and
        // stored in the mobileno field. password, mobile_type and c_id stay unset, so Gson leaves
        // them out of the body.
        RequestParams4UserLogin requestParams4UserLogin = new RequestParams4UserLogin();
        requestParams4UserLogin.setFuncode(FUNC_USER_REGISTER);
        requestParams4UserLogin.setSeq(getSeq());
        requestParams4UserLogin.setTimesamp(getSeq());
        requestParams4UserLogin.setMobileno(encryptManager.getEncryptDES(name));
        requestParams4UserLogin.setUsertype(usertype);
        requestParams4UserLogin.setMobkey(encryptManager.getMobKey());
        try {
            String sign = getReqSign(requestParams4UserLogin.getResParamNames(), requestParams4UserLogin.getResMap());
            requestParams4UserLogin.setSign(sign);
        } catch (Exception e) {
            return null;
        }
        Gson gson = new Gson();
        return gson.toJson(requestParams4UserLogin);
    }

    /**
     * 0.5、注册验证短信
     * @return
     */
    public static String getUserRegisterVerifyCode(EncryptManager encryptManager, String mobileno,String randnum,String vernum) {
        // The phone number is encrypted, while randnum and vernum are copied as given.
        // checkGetMsgVerify fills the same bean for the recovery flow but sends username in plain
        // form and adds no mobkey.
        RequestParams4VerfiyCode requestParams4VerfiyCode = new RequestParams4VerfiyCode();
        requestParams4VerfiyCode.setFuncode(FUNC_REGISTER_MSG_VERIFY);
        requestParams4VerfiyCode.setSeq(getSeq());
        requestParams4VerfiyCode.setTimesamp(getSeq());
        requestParams4VerfiyCode.setMobileno(encryptManager.getEncryptDES(mobileno));
        requestParams4VerfiyCode.setMobkey(encryptManager.getMobKey());
        requestParams4VerfiyCode.setRandnum(randnum);
        requestParams4VerfiyCode.setVernum(vernum);
        try {
            String sign = getReqSign(requestParams4VerfiyCode.getResParamNames(), requestParams4VerfiyCode.getResMap());
            requestParams4VerfiyCode.setSign(sign);
        } catch (Exception e) {
            return null;
        }
        Gson gson = new Gson();
        return gson.toJson(requestParams4VerfiyCode);
    }


    /**
     * 0.3、获取短信验证码
     * @return
     */
    public static String getVerifyCode(EncryptManager encryptManager, String mobileno) {
        // Code 0003 reuses the login bean with only the encrypted number and mobkey set. Every
        // other login field stays null and is dropped by Gson.
        RequestParams4UserLogin requestParams4UserLogin = new RequestParams4UserLogin();
        requestParams4UserLogin.setFuncode(FUNC_GET_MSG_VERIFY);
        requestParams4UserLogin.setSeq(getSeq());
        requestParams4UserLogin.setTimesamp(getSeq());
        requestParams4UserLogin.setMobileno(encryptManager.getEncryptDES(mobileno));
        requestParams4UserLogin.setMobkey(encryptManager.getMobKey());
        try {
            String sign = getReqSign(requestParams4UserLogin.getResParamNames(), requestParams4UserLogin.getResMap());
            requestParams4UserLogin.setSign(sign);
        } catch (Exception e) {
            return null;
        }
        Gson gson = new Gson();
        return gson.toJson(requestParams4UserLogin);
    }


    /*
    0.6、设定登录密码
    mobileno 用户名 3DEC加密（密文）
    password  P登录与密码信息 3DEC加密（密文）
     */
    public static String getSetPwd(EncryptManager encryptManager, String mobileno, String password) {
        // Both the user number and the password are encrypted here. setPwd, by contrast, sends its
        // username in plain form with the same bean under code 0019.
        RequestParams4SetPassword requestParams4SetPassword = new RequestParams4SetPassword();
        requestParams4SetPassword.setFuncode(FUNC_GET_SET_PWD);
        requestParams4SetPassword.setSeq(getSeq());
        requestParams4SetPassword.setTimesamp(getSeq());
        requestParams4SetPassword.setMobileno(encryptManager.getEncryptDES(mobileno));
        requestParams4SetPassword.setMobkey(encryptManager.getMobKey());
        requestParams4SetPassword.setPassword(encryptManager.getEncryptDES(password));
        try {
            String sign = getReqSign(requestParams4SetPassword.getResParamNames(), requestParams4SetPassword.getResMap());
            requestParams4SetPassword.setSign(sign);
        } catch (Exception e) {
            return null;
        }
        Gson gson = new Gson();
        return gson.toJson(requestParams4SetPassword);
    }
    /*
    0.7、填写邀请码
    mobileno 手机号码  3DEC加密（密文）
    sourcetype 类型（1，司机，2，经营）
     */
    public static String getUserSoure(EncryptManager encryptManager, String mobileno, String sourcetype) {
        // Only mobileno is encrypted. sourcetype is copied unchanged, and no check limits it to
        // the listed values.
        RequestParams4UserSoure requestParams4UserSoure = new RequestParams4UserSoure();
        requestParams4UserSoure.setFuncode(FUNC_GET_USERFROM);
        requestParams4UserSoure.setSeq(getSeq());
        requestParams4UserSoure.setTimesamp(getSeq());
        requestParams4UserSoure.setMobileno(encryptManager.getEncryptDES(mobileno));
        requestParams4UserSoure.setSourcetype(sourcetype);
        requestParams4UserSoure.setMobkey(encryptManager.getMobKey());
        try {
            String sign = getReqSign(requestParams4UserSoure.getResParamNames(), requestParams4UserSoure.getResMap());
            requestParams4UserSoure.setSign(sign);
        } catch (Exception e) {
            return null;
        }
        Gson gson = new Gson();
        return gson.toJson(requestParams4UserSoure);
    }



    /*
    0.8提交车主信息
    carmobileno: 车主手机号
    carid：身份证号
    sourcename：姓名
    carname：车主名称
    carno：车牌号
    certno：行驶证号码
    wechatno：微信账户
    carvideo：行驶证图片
    drivpic：驾驶证照片
     */
    public static String getAddCarerInfo(EncryptManager encryptManager, String mobileno, String carmobileno,String carid,
                                         String sourcename,String carname,String carno,String certno,String wechatno,String carvideo,
                                         String drivpic) {
        // Of the owner details, only carno, certno and wechatno pass through getEncryptDES.
        // carmobileno, carid, sourcename, carname, carvideo and drivpic are sent as given.
        RequestParams4CarerInfo requestParams4CarerInfo = new RequestParams4CarerInfo();
        requestParams4CarerInfo.setFuncode(FUNC_CAR_ADDCARINFO);
        requestParams4CarerInfo.setSeq(getSeq());
        requestParams4CarerInfo.setTimesamp(getSeq());
        requestParams4CarerInfo.setCarmobileno(carmobileno);
        requestParams4CarerInfo.setCarid(carid);
        requestParams4CarerInfo.setSourcename(sourcename);
        requestParams4CarerInfo.setCarname(carname);
        // The mobileno parameter is stored in the nickname field; the bean's own mobile field here
        // is carmobileno, filled from its separate argument.
        requestParams4CarerInfo.setNickname(mobileno);
        requestParams4CarerInfo.setCarno(encryptManager.getEncryptDES(carno));
        requestParams4CarerInfo.setCertno(encryptManager.getEncryptDES(certno));
        requestParams4CarerInfo.setWechatno(encryptManager.getEncryptDES(wechatno));
        requestParams4CarerInfo.setCarvideo(carvideo);
        requestParams4CarerInfo.setDrivpic(drivpic);
        requestParams4CarerInfo.setMobkey(encryptManager.getMobKey());;
        try {
            String sign = getReqSign(requestParams4CarerInfo.getResParamNames(), requestParams4CarerInfo.getResMap());
            requestParams4CarerInfo.setSign(sign);
        } catch (Exception e) {
            return null;
        }
        Gson gson = new Gson();
        return gson.toJson(requestParams4CarerInfo);
    }
    /*
    0.16获取车主信息
    carid: 车主id
     */
    public static String getCarerInfo(String carid) {
        // Code 0016 carries only carid and needs no EncryptManager. getAdInfo and getAddAdlocation
        // build this same bean shape under other codes.
        RequestParams4GetCarInfo requestParams4GetCarInfo = new RequestParams4GetCarInfo();
        requestParams4GetCarInfo.setFuncode(FUNC_CAR_GETINFO);
        requestParams4GetCarInfo.setSeq(getSeq());
        requestParams4GetCarInfo.setTimesamp(getSeq());
        requestParams4GetCarInfo.setCarid(carid);
        try {
            String sign = getReqSign(requestParams4GetCarInfo.getResParamNames(), requestParams4GetCarInfo.getResMap());
            requestParams4GetCarInfo.setSign(sign);
        } catch (Exception e) {
            return null;
        }
        Gson gson = new Gson();
        return gson.toJson(requestParams4GetCarInfo);
    }

    /*
    0.9提交车主信息2
    carid：车主id
    sex：性别 ,1,男，2,女
    provinceid ：所在省
    provincename：所在省名称
    cityid：所在市Id
    cityname：所在市
    areaid：所在区ID
    areaname: 所在区名称
    caraddress：详细地址
    cb_id：车辆ID
    cm_id：型号ID
    invitecode：邀请码
    isnetcar：是否网约车0：不是 1: 是
    banktype：开户行
    bankcard：银行卡号
    lastlatitude：纬度
    lastlongitude：经度
     */
    public static String getAddCarerInfo2(EncryptManager encryptManager, String carid, String sex,String provinceid,
                                         String provincename,String cityid,String cityname,String areaid,String areaname,String caraddress,
                                         String cb_id,String cm_id,String invitecode,String isnetcar,String banktype,
                                         String bankcard,String lastlongitude,String lastlatitude) {
        // Arguments must be passed in signature order, where lastlongitude comes before
        // lastlatitude; the setters below then route each value to its matching field. bankcard is
        // the only value encrypted. carid, sex, the region ids and names, the address, the vehicle
        // ids, invitecode, isnetcar and banktype go as given.
        RequestParams4CarerInfo2 requestParams4CarerInfo2 = new RequestParams4CarerInfo2();
        requestParams4CarerInfo2.setFuncode(FUNC_CAR_ADDCARINFO2);
        requestParams4CarerInfo2.setSeq(getSeq());
        requestParams4CarerInfo2.setTimesamp(getSeq());
        requestParams4CarerInfo2.setCarid(carid);
        requestParams4CarerInfo2.setMobkey(encryptManager.getMobKey());
        requestParams4CarerInfo2.setSex(sex);
        requestParams4CarerInfo2.setProvinceid(provinceid);
        requestParams4CarerInfo2.setProvincename(provincename);
        requestParams4CarerInfo2.setCityid(cityid);
        requestParams4CarerInfo2.setCityname(cityname);
        requestParams4CarerInfo2.setAreaid(areaid);
        requestParams4CarerInfo2.setAreaname(areaname);
        requestParams4CarerInfo2.setCaraddress(caraddress);
        requestParams4CarerInfo2.setCb_id(cb_id);
        requestParams4CarerInfo2.setCm_id(cm_id);
        requestParams4CarerInfo2.setInvitecode(invitecode);
        requestParams4CarerInfo2.setIsnetcar(isnetcar);
        requestParams4CarerInfo2.setBanktype(banktype);
        requestParams4CarerInfo2.setLastlatitude(lastlatitude);
        requestParams4CarerInfo2.setLastlongitude(lastlongitude);
        requestParams4CarerInfo2.setBankcard(encryptManager.getEncryptDES(bankcard));
        try {
            String sign = getReqSign(requestParams4CarerInfo2.getResParamNames(), requestParams4CarerInfo2.getResMap());
            requestParams4CarerInfo2.setSign(sign);
        } catch (Exception e) {
            return null;
        }
        Gson gson = new Gson();
        return gson.toJson(requestParams4CarerInfo2);
    }

    /**
     * Merchant-info query under 0015 with agentid as the only payload and no encryption. As in the
     * other builders with a try, a failing bean accessor makes it return null.
     */
    public static String getBusinessInfo(String agentid) {
        RequestParams4GetBusinessInfo requestParams4GetBusinessInfo = new RequestParams4GetBusinessInfo();
        requestParams4GetBusinessInfo.setFuncode(FUNC_BUSINESS_GETINFO);
        requestParams4GetBusinessInfo.setSeq(getSeq());
        requestParams4GetBusinessInfo.setTimesamp(getSeq());
        requestParams4GetBusinessInfo.setAgentid(agentid);
        try {
            String sign = getReqSign(requestParams4GetBusinessInfo.getResParamNames(), requestParams4GetBusinessInfo.getResMap());
            requestParams4GetBusinessInfo.setSign(sign);
        } catch (Exception e) {
            return null;
        }
        Gson gson = new Gson();
        return gson.toJson(requestParams4GetBusinessInfo);
    }

    //0.10、获取省市区
    public static String getAreaInfo(String id) {
        // Several builders from here on call getReqSign without a surrounding try. An exception
        // from getResParamNames or getResMap then propagates to the caller instead of becoming a
        // null return. parentid is set from id without any check.
        RequestParams4AreaInfo p = new RequestParams4AreaInfo();
        p.setSeq(getSeq());
        p.setTimesamp(getSeq());
        p.setFuncode(FUNC_AREA);
        p.setParentid(id);
        p.setSign(getReqSign(p.getResParamNames(), p.getResMap()));
        Gson gson = new Gson();
        return gson.toJson(p);
    }
    //0.11、获取广告牌大类
    public static String getCarAll() {
        // Same bean as getAreaInfo with parentid left unset, so only the code and the two stamps
        // are signed and sent.
        RequestParams4AreaInfo p = new RequestParams4AreaInfo();
        p.setSeq(getSeq());
        p.setTimesamp(getSeq());
        p.setFuncode(FUNC_CAR_GETALL);
        p.setSign(getReqSign(p.getResParamNames(), p.getResMap()));
        Gson gson = new Gson();
        return gson.toJson(p);
    }
    /*
     0.12获取广告牌类型
    cb_id，0：全部  broadtype
     */
    public static String getCarType(String cb_id) {
        // RequestParams4CarInfo carries only cb_id beyond the common stamps and code. The value is
        // passed through as a string without validation.
        RequestParams4CarInfo c = new RequestParams4CarInfo();
        c.setSeq(getSeq());
        c.setTimesamp(getSeq());
        c.setFuncode(FUNC_CAR_GETTYPE);
        c.setCb_id(cb_id);
        c.setSign(getReqSign(c.getResParamNames(), c.getResMap()));
        Gson gson = new Gson();
        return gson.toJson(c);
    }

    /*
     0.13提交企业/个体商户信息1
    agentid：经纪人id
    agentname：商户名称
    agentaddress：详细地址
    agenttel：经纪人手机号
    legal：法人
    tinno：税号
    electicket：营业执照
    provinceid：省Id
    provincename：省名称
    cityid：市id
    cityname：市名称
    areaid：区Id
    areaname：区名字
    tradeid：经纪人行业类型(选填)
     */
    public static String getBusiness1Info(EncryptManager encryptManager,String agentid, String agentname, String agentaddress,
                                          String agenttel,String legal,String tinno,String electicket,String provinceid,
                                          String provincename,String cityid,String cityname,String areaid,String areaname,String tradeid) {
        // Only electicket is encrypted. agentname, agenttel, legal, tinno and the region ids and
        // names go as given. tradeid is optional, and when null it is simply absent from the JSON.
        RequestParams4Business1Info requestParams4Business1Info = new RequestParams4Business1Info();
        requestParams4Business1Info.setSeq(getSeq());
        requestParams4Business1Info.setTimesamp(getSeq());
        requestParams4Business1Info.setFuncode(FUNC_BUSINESS_ADDBUSINFO1);
        requestParams4Business1Info.setAgentid(agentid);
        requestParams4Business1Info.setAgentname(agentname);
        requestParams4Business1Info.setAgentaddress(agentaddress);
        requestParams4Business1Info.setAgenttel(agenttel);
        requestParams4Business1Info.setLegal(legal);
        requestParams4Business1Info.setTinno(tinno);
        requestParams4Business1Info.setElecticket(encryptManager.getEncryptDES(electicket));
        requestParams4Business1Info.setProvinceid(provinceid);
        requestParams4Business1Info.setProvincename(provincename);
        requestParams4Business1Info.setCityid(cityid);
        requestParams4Business1Info.setCityname(cityname);
        requestParams4Business1Info.setAreaid(areaid);
        requestParams4Business1Info.setAreaname(areaname);
        requestParams4Business1Info.setTradeid(tradeid);
        requestParams4Business1Info.setMobkey(encryptManager.getMobKey());
        requestParams4Business1Info.setSign(getReqSign(requestParams4Business1Info.getResParamNames(), requestParams4Business1Info.getResMap()));
        Gson gson = new Gson();
        return gson.toJson(requestParams4Business1Info);
    }

    /*
     0.14提交企业/个体商户信息2
    agentid：经纪人id
    businesspic：营业执照图片
    accounttype：账号类型(1.银行卡,2.支付宝,3.微信)
    bank：银行卡
    bankaccount：银行卡账号
    alipayno：支付宝账户
    wechatno：微信账户
    invitecode：邀请码
     */
    public static String getBusiness2Info(EncryptManager encryptManager,String agentid, String businesspic, String accounttype,
                                          String bank,String bankaccount,String alipayno,String wechatno,String invitecode) {
        // bankaccount, alipayno and wechatno are all run through getEncryptDES whichever
        // accounttype the caller chose. bank, businesspic and invitecode are copied unchanged.
        RequestParams4Business2Info requestParams4Business2Info = new RequestParams4Business2Info();
        requestParams4Business2Info.setSeq(getSeq());
        requestParams4Business2Info.setTimesamp(getSeq());
        requestParams4Business2Info.setFuncode(FUNC_BUSINESS_ADDBUSINFO2);
        requestParams4Business2Info.setMobkey(encryptManager.getMobKey());
        requestParams4Business2Info.setAgentid(agentid);
        requestParams4Business2Info.setBusinesspic(businesspic);
        requestParams4Business2Info.setAccounttype(accounttype);
        requestParams4Business2Info.setBank(bank);
        requestParams4Business2Info.setBankaccount(encryptManager.getEncryptDES(bankaccount));
        requestParams4Business2Info.setAlipayno(encryptManager.getEncryptDES(alipayno));
        requestParams4Business2Info.setWechatno(encryptManager.getEncryptDES(wechatno));
        requestParams4Business2Info.setInvitecode(invitecode);
        requestParams4Business2Info.setSign(getReqSign(requestParams4Business2Info.getResParamNames(), requestParams4Business2Info.getResMap()));
        Gson gson = new Gson();
        return gson.toJson(requestParams4Business2Info);
    }

    /*
      1001、获取礼品分类
     cate_id 分类Id, 默认为0，即：可租广告牌
     */
    public static String getCateType(String cate_id ,String carid) {
        RequestParams4GetCate r = new RequestParams4GetCate();
        r.setSeq(getSeq());
        r.setTimesamp(getSeq());
        r.setFuncode(FUNC_INDEX_CAR_CATE);
        r.setSign(getReqSign(r.getResParamNames(), r.getResMap()));
        Gson gson = new Gson();
        return gson.toJson(r);
    }

    /*
   1002、获取礼品列表
   carid 车主ID
   cate_id 分类Id, 默认为0，即：可租广告牌
    */
    public static String getGiftList(String cate_id ,String carid,String pagenumber,String pagesize) {
        // Paging values are strings passed straight through. Neither page number nor page size is
        // checked or defaulted before sending.
        RequestParams4GiftList r = new RequestParams4GiftList();
        r.setSeq(getSeq());
        r.setTimesamp(getSeq());
        r.setFuncode(FUNC_INDEX_CAR_GIFT);
        r.setPagenumber(pagenumber);
        r.setPagesize(pagesize);
        r.setCarid(carid);
        r.setCate_id(cate_id);
        r.setSign(getReqSign(r.getResParamNames(), r.getResMap()));
        Gson gson = new Gson();
        return gson.toJson(r);
    }

    /*
    1004、余钱宝
    userid 用户ID
    recordtype
    1：余钱宝可领取的报表（分享码排行榜）
    2：领取明细
    3：产品列表
    pagenumber 当前页码，从1开始
    pagesize 每页记录，默认10
     */
    public static String getYqxList(String userid ,String recordtype,String pagenumber,String pagesize) {
        // userid, recordtype and the paging strings are copied unchanged. No check limits
        // recordtype to the listed report kinds or pagenumber to values from 1.
        RequestParams4YqxList r = new RequestParams4YqxList();
        r.setSeq(getSeq());
        r.setTimesamp(getSeq());
        r.setFuncode(FUNC_INDEX_CAR_YQX);
        r.setPagenumber(pagenumber);
        r.setPagesize(pagesize);
        r.setUserid(userid);
        r.setRecordtype(recordtype);
        r.setSign(getReqSign(r.getResParamNames(), r.getResMap()));
        Gson gson = new Gson();
        return gson.toJson(r);
    }

    /*
        1003、礼品详细
    gift_id 礼品ID
    carid 车主ID
    userid 用户ID
    cartype车主类型 10030
     */
    public static String getGiftDetailInfo(String gift_id ,String carid,String userid,String cartype) {
        // Gift detail request under 1003 with gift_id, carid, userid and cartype copied as given.
        RequestParams4GiftDetail r = new RequestParams4GiftDetail();
        r.setSeq(getSeq());
        r.setTimesamp(getSeq());
        r.setFuncode(FUNC_INDEX_CAR_DETAIL);
        r.setGift_id(gift_id);
        r.setCarid(carid);
        r.setUserid(userid);
        r.setCartype(cartype);
        r.setSign(getReqSign(r.getResParamNames(), r.getResMap()));
        Gson gson = new Gson();
        return gson.toJson(r);
    }

    /*
        1008、非抢单领取
    gift_id 礼品ID
    carid 车主ID
    userid 用户ID
    cartype 车主类型 10030
     */
    public static String getGiftReceipt(String gift_id ,String carid,String userid,String cartype) {
        // Same bean and same four fields as getGiftDetailInfo. Only the code, 1008 instead of
        // 1003, separates claiming a gift from viewing its details.
        RequestParams4GiftDetail r = new RequestParams4GiftDetail();
        r.setSeq(getSeq());
        r.setTimesamp(getSeq());
        r.setFuncode(FUNC_INDEX_CAR_RECEIPT);
        r.setGift_id(gift_id);
        r.setCarid(carid);
        r.setUserid(userid);
        r.setCartype(cartype);
        r.setSign(getReqSign(r.getResParamNames(), r.getResMap()));
        Gson gson = new Gson();
        return gson.toJson(r);
    }

    /*
        1006、当天接单列表
    carid 车主ID
    ordertype 车主类型 10030
    cityid 当前市id
    pagenumber  当前页码，最小从1开始
    pagesize 每页记录，默认10
     */
    public static String getDayOrder(String carid ,String ordertype,String cityid,String pagenumber,String pagesize) {
        // RequestParams4DayOrderAd serves 1006, 1007 and 1009. This list query fills ordertype,
        // cityid and paging, while the other two builders set only id and carid.
        RequestParams4DayOrderAd r = new RequestParams4DayOrderAd();
        r.setSeq(getSeq());
        r.setTimesamp(getSeq());
        r.setFuncode(FUNC_INDEX_DAY_ORDER);
        r.setCarid(carid);
        r.setOrdertype(ordertype);
        r.setCityid(cityid);
        r.setPagenumber(pagenumber);
        r.setPagesize(pagesize);
        r.setSign(getReqSign(r.getResParamNames(), r.getResMap()));
        Gson gson = new Gson();
        return gson.toJson(r);
    }
    /*
        1007、当天订单信息
    id 礼品id
    carid 车主id
             */
    public static String getDayOrderInfo(String id ,String carid) {
        // Order-detail request under 1007 takes id first and carid second.
        RequestParams4DayOrderAd r = new RequestParams4DayOrderAd();
        r.setSeq(getSeq());
        r.setTimesamp(getSeq());
        r.setFuncode(FUNC_DAY_ORDER_INFO);
        r.setId(id);
        r.setCarid(carid);
        r.setSign(getReqSign(r.getResParamNames(), r.getResMap()));
        Gson gson = new Gson();
        return gson.toJson(r);
    }

    /*
        1009、当天领取接口
    id 礼品id
    carid 车主id
             */
    public static String getFuncDayCarReceipt(String carid ,String id) {
        // The argument order here is carid then id, the reverse of getDayOrderInfo. Swapping them
        // at a call site would put each id in the other field without any error.
        RequestParams4DayOrderAd r = new RequestParams4DayOrderAd();
        r.setSeq(getSeq());
        r.setTimesamp(getSeq());
        r.setFuncode(FUNC_DAY_CAR_RECEIPT);
        r.setId(id);
        r.setCarid(carid);
        r.setSign(getReqSign(r.getResParamNames(), r.getResMap()));
        Gson gson = new Gson();
        return gson.toJson(r);
    }

    /*
        1010、获取广告位类型
    attype 上车方式0上车1停车',
             */
    public static String getAdType(String attype) {
        // Reuses the gift-category bean, setting only attype besides the stamps and code 1010.
        RequestParams4GetCate r = new RequestParams4GetCate();
        r.setSeq(getSeq());
        r.setTimesamp(getSeq());
        r.setFuncode(FUNC_CAR_ADTYPE);
        r.setAttype(attype);
        r.setSign(getReqSign(r.getResParamNames(), r.getResMap()));
        Gson gson = new Gson();
        return gson.toJson(r);
    }
    /*
        1011、获取广告牌信息
    carid 车主ID
             */
    public static String getAdInfo(String carid) {
        // carid is the whole payload under 1011. getAddAdlocation sends the identical shape under
        // 1015.
        RequestParams4GetCarInfo r = new RequestParams4GetCarInfo();
        r.setSeq(getSeq());
        r.setTimesamp(getSeq());
        r.setFuncode(FUNC_CAR_ADINFO);
        r.setCarid(carid);
        r.setSign(getReqSign(r.getResParamNames(), r.getResMap()));
        Gson gson = new Gson();
        return gson.toJson(r);
    }

    /*
        1012、广告位申请
    carid 车主id
    atid 广告位类型
    provinceid省份id
    provincename 省份名字
    cityid 城市id
    cityname 城市名字
    areaid 区域id
    areaname 区域名字
    resposman 责任人
    resposaddress 告点详细地址
    companyname 公司名称
    posnum 法人电话
    img1 广告位图片1（正面）
    img2 广告位图片2（侧面）
    explain 申请理由/备注说明
             */
    public static String getAddAd(String carid,String atid,String provinceid,String provincename,
                          String cityid,String cityname,String areaid,String areaname,String resposaddress
            ,String resposman,String companyname,String posnum,String img1,String img2,String explain) {
        // The signature takes resposaddress before resposman, so positional callers must follow
        // the signature order rather than the order of the notes above. Every value, including
        // img1, img2 and explain, is copied without encryption or checks.
        RequestParams4AdReport r = new RequestParams4AdReport();
        r.setSeq(getSeq());
        r.setTimesamp(getSeq());
        r.setFuncode(FUNC_CAR_ADRESPORT);
        r.setCarid(carid);
        r.setAtid(atid);
        r.setProvinceid(provinceid);
        r.setProvincename(provincename);
        r.setCityid(cityid);
        r.setCityname(cityname);
        r.setAreaid(areaid);
        r.setAreaname(areaname);
        r.setResposman(resposman);
        r.setResposaddress(resposaddress);
        r.setCompanyname(companyname);
        r.setPosnum(posnum);
        r.setImg1(img1);
        r.setImg2(img2);
        r.setExplain(explain);
        r.setSign(getReqSign(r.getResParamNames(), r.getResMap()));
        Gson gson = new Gson();
        return gson.toJson(r);
    }

    /*
        1014、广告位修改
    resposid 广告位id
    carid 车主id
    atid 广告位类型
    provinceid省份id
    provincename 省份名字
    cityid 城市id
    cityname 城市名字
    areaid 区域id
    areaname 区域名字
    resposman 责任人
    resposaddress 告点详细地址
    companyname 公司名称
    posnum 法人电话
    img1 广告位图片1（正面）
    img2 广告位图片2（侧面）
    explain 申请理由/备注说明
             */
    public static String getUpadteAd(String resposid,String carid,String atid,String provinceid,String provincename,
                                  String cityid,String cityname,String areaid,String areaname,String resposaddress
            ,String resposman,String companyname,String posnum,String img1,String img2,String explain) {
        RequestParams4AdReport r = new RequestParams4AdReport();
        r.setSeq(getSeq());
        r.setTimesamp(getSeq());
        // Differs from getAddAd only by resposid, which carries the position id, and by code 1014.
        // The remaining fields and their parameter order are the same.
        r.setResposid(resposid);
        r.setFuncode(FUNC_CAR_UPDATEAD);
        r.setCarid(carid);
        r.setAtid(atid);
        r.setProvinceid(provinceid);
        r.setProvincename(provincename);
        r.setCityid(cityid);
        r.setCityname(cityname);
        r.setAreaid(areaid);
        r.setAreaname(areaname);
        r.setResposman(resposman);
        r.setResposaddress(resposaddress);
        r.setCompanyname(companyname);
        r.setPosnum(posnum);
        r.setImg1(img1);
        r.setImg2(img2);
        r.setExplain(explain);
        r.setSign(getReqSign(r.getResParamNames(), r.getResMap()));
        Gson gson = new Gson();
        return gson.toJson(r);
    }

    /**
     * Starts password recovery under 0017 with username and userType in plain form. No
     * EncryptManager is involved, and signing runs outside any try.
     */
    public static String forgetpwd(String username ,String userType) {
        RequestParams4UserLogin requestParams4UserLogin = new RequestParams4UserLogin();
        requestParams4UserLogin.setSeq(getSeq());
        requestParams4UserLogin.setTimesamp(getSeq());
        requestParams4UserLogin.setFuncode(FUNC_FOREGET_PWD);
        requestParams4UserLogin.setUsername(username);
        requestParams4UserLogin.setUsertype(userType);
        requestParams4UserLogin.setSign(getReqSign(requestParams4UserLogin.getResParamNames(), requestParams4UserLogin.getResMap()));
        Gson gson = new Gson();
        return gson.toJson(requestParams4UserLogin);
    }
    /**
     * Recovery verification under 0018 sets vernum, randnum and username on the verification bean.
     * None of them is encrypted, and no mobkey is added.
     */
    public static String checkGetMsgVerify(String username ,String randnum,String vernum) {
        RequestParams4VerfiyCode requestParams4VerfiyCode = new RequestParams4VerfiyCode();
        requestParams4VerfiyCode.setSeq(getSeq());
        requestParams4VerfiyCode.setTimesamp(getSeq());
        requestParams4VerfiyCode.setFuncode(FUNC_FORGET_MSG_VERIFY);
        requestParams4VerfiyCode.setVernum(vernum);
        requestParams4VerfiyCode.setRandnum(randnum);
        requestParams4VerfiyCode.setUsername(username);
        requestParams4VerfiyCode.setSign(getReqSign(requestParams4VerfiyCode.getResParamNames(), requestParams4VerfiyCode.getResMap()));
        Gson gson = new Gson();
        return gson.toJson(requestParams4VerfiyCode);
    }
    /**
     * Sets a password under 0019. The password is encrypted and mobkey added, while username and
     * usertype are sent as given.
     */
    public static String setPwd(EncryptManager encryptManager,String username, String password,String usertype) {
        RequestParams4SetPassword requestParams4SetPassword = new RequestParams4SetPassword();
        requestParams4SetPassword.setFuncode(FUNC_FORGET_UPADATE_PWD);
        requestParams4SetPassword.setSeq(getSeq());
        requestParams4SetPassword.setTimesamp(getSeq());
        requestParams4SetPassword.setUsername(username);
        requestParams4SetPassword.setUsertype(usertype);
        requestParams4SetPassword.setMobkey(encryptManager.getMobKey());
        requestParams4SetPassword.setPassword(encryptManager.getEncryptDES(password));
        try {
            String sign = getReqSign(requestParams4SetPassword.getResParamNames(), requestParams4SetPassword.getResMap());
            requestParams4SetPassword.setSign(sign);
        } catch (Exception e) {
            return null;
        }
        Gson gson = new Gson();
        return gson.toJson(requestParams4SetPassword);
    }
    /**
     * Password change under 0022 sends both the current and the new password, each encrypted
     * separately through the same EncryptManager, together with mobkey.
     */
    public static String upadatePwd(EncryptManager encryptManager,String username, String password,String usertype,String newpassword) {
        RequestParams4SetPassword requestParams4SetPassword = new RequestParams4SetPassword();
        requestParams4SetPassword.setFuncode(FUNC_UPADATE_PWD);
        requestParams4SetPassword.setSeq(getSeq());
        requestParams4SetPassword.setTimesamp(getSeq());
        requestParams4SetPassword.setUsername(username);
        requestParams4SetPassword.setUsertype(usertype);
        requestParams4SetPassword.setMobkey(encryptManager.getMobKey());
        requestParams4SetPassword.setPassword(encryptManager.getEncryptDES(password));
        requestParams4SetPassword.setNewpassword(encryptManager.getEncryptDES(newpassword));
        try {
            String sign = getReqSign(requestParams4SetPassword.getResParamNames(), requestParams4SetPassword.getResMap());
            requestParams4SetPassword.setSign(sign);
        } catch (Exception e) {
            return null;
        }
        Gson gson = new Gson();
        return gson.toJson(requestParams4SetPassword);
    }

    /**
     * Sends carname, certno and mobileno under 0023 exactly as given, with no EncryptManager and
     * no mobkey.
     */
    public static String getFuncAuthName(String carname,String certno,String mobileno) {
        RequestParams4AuthName requestParams4AuthName = new RequestParams4AuthName();
        requestParams4AuthName.setFuncode(FUNC_AUTH_NAME);
        requestParams4AuthName.setSeq(getSeq());
        requestParams4AuthName.setTimesamp(getSeq());
        requestParams4AuthName.setCarname(carname);
        requestParams4AuthName.setCertno(certno);
        requestParams4AuthName.setMobileno(mobileno);
        try {
            String sign = getReqSign(requestParams4AuthName.getResParamNames(), requestParams4AuthName.getResMap());
            requestParams4AuthName.setSign(sign);
        } catch (Exception e) {
            return null;
        }
        Gson gson = new Gson();
        return gson.toJson(requestParams4AuthName);
    }

    /**
     * Carries no payload beyond code 0024 and the two stamps, so the sign covers only those
     * values.
     */
    public static String getFuncGuid() {
        RequestParams4AuthName requestParams4AuthName = new RequestParams4AuthName();
        requestParams4AuthName.setFuncode(FUNC_LOAD_GUID);
        requestParams4AuthName.setSeq(getSeq());
        requestParams4AuthName.setTimesamp(getSeq());
        try {
            String sign = getReqSign(requestParams4AuthName.getResParamNames(), requestParams4AuthName.getResMap());
            requestParams4AuthName.setSign(sign);
        } catch (Exception e) {
            return null;
        }
        Gson gson = new Gson();
        return gson.toJson(requestParams4AuthName);
    }

    /**
     * Bank-type lookup under 0020 reuses the area bean with parentid unset.
     */
    public static String getBankType() {
        RequestParams4AreaInfo c = new RequestParams4AreaInfo();
        c.setSeq(getSeq());
        c.setTimesamp(getSeq());
        c.setFuncode(FUNC_BANKTYPE);
        c.setSign(getReqSign(c.getResParamNames(), c.getResMap()));
        Gson gson = new Gson();
        return gson.toJson(c);
    }
    /**
     * Share-info request under 0021, again on the area bean with only the common fields set.
     */
    public static String getShareInfo() {
        RequestParams4AreaInfo r = new RequestParams4AreaInfo();
        r.setSeq(getSeq());
        r.setTimesamp(getSeq());
        r.setFuncode(FUNC_DAY_SHARE);
        r.setSign(getReqSign(r.getResParamNames(), r.getResMap()));
        Gson gson = new Gson();
        return gson.toJson(r);
    }
    /**
     * Deletes a message under 1013. recordId is copied as given into record_id.
     */
    public static String delMsg(String recordId) {
        RequestParams4Recordmsg r = new RequestParams4Recordmsg();
        r.setSeq(getSeq());
        r.setTimesamp(getSeq());
        r.setFuncode(FUNC_MSG_DELETE);
        r.setRecord_id(recordId);
        r.setSign(getReqSign(r.getResParamNames(), r.getResMap()));
        Gson gson = new Gson();
        return gson.toJson(r);
    }

    /**
     * Same carid-only shape as getAdInfo, sent under code 1015.
     */
    public static String getAddAdlocation(String carid){
        RequestParams4GetCarInfo r = new RequestParams4GetCarInfo();
        r.setSeq(getSeq());
        r.setTimesamp(getSeq());
        r.setFuncode(FUNC_CAR_ADDAD);
        r.setCarid(carid);
        r.setSign(getReqSign(r.getResParamNames(), r.getResMap()));
        Gson gson = new Gson();
        return gson.toJson(r);
    }

    /**
     * The 1016 report places resorderid, resposid and img1 on the car-info bean beside carid.
     */
    public static String getAddAdReport(String carid,String resorderid,String resposid,String img1){
        RequestParams4GetCarInfo r = new RequestParams4GetCarInfo();
        r.setSeq(getSeq());
        r.setTimesamp(getSeq());
        r.setFuncode(FUNC_CAR_RAD_REPORT);
        r.setCarid(carid);
        r.setResorderid(resorderid);
        r.setResposid(resposid);
        r.setImg1(img1);
        r.setSign(getReqSign(r.getResParamNames(), r.getResMap()));
        Gson gson = new Gson();
        return gson.toJson(r);
    }

    /*
     1017、广告一键上传
             */
    public static String getCarAdReport(String carid,String carorderid,String img1,String uptype){
        // uptype and carorderid join carid and img1 on the same car-info bean used for 1016 and
        // 1018.
        RequestParams4GetCarInfo r = new RequestParams4GetCarInfo();
        r.setSeq(getSeq());
        r.setTimesamp(getSeq());
        r.setFuncode(FUNC_CAR_AD_REPORT);
        r.setCarid(carid);
        r.setImg1(img1);
        r.setCarorderid(carorderid);
        r.setUptype(uptype);
        r.setSign(getReqSign(r.getResParamNames(), r.getResMap()));
        Gson gson = new Gson();
        return gson.toJson(r);
    }

    /**
     * Ad query under 1018 for one carid and an advposition, both copied as given.
     */
    public static String getCarAdInfo(String carid,String advposition){
        RequestParams4GetCarInfo r = new RequestParams4GetCarInfo();
        r.setSeq(getSeq());
        r.setTimesamp(getSeq());
        r.setFuncode(FUNC_CAR_AD_QUERY);
        r.setCarid(carid);
        r.setAdvposition(advposition);
        r.setSign(getReqSign(r.getResParamNames(), r.getResMap()));
        Gson gson = new Gson();
        return gson.toJson(r);
    }

    /**
     * Owner account statement under 4002, keyed by userid. getFuncAgentAccountinfo sends the same
     * bean keyed by agentid under 3005. blsign and the paging strings pass through unchecked.
     */
    public static String getFuncCarAccountinfo(String userid,String blsign,String pagenumber,String pagesize){
        RequestParams4AccountInfo r = new RequestParams4AccountInfo();
        r.setSeq(getSeq());
        r.setTimesamp(getSeq());
        r.setFuncode(FUNC_CAR_ACCOUNTINFO);
        r.setUserid(userid);
        r.setBlsign(blsign);
        r.setPagenumber(pagenumber);
        r.setPagesize(pagesize);
        r.setSign(getReqSign(r.getResParamNames(), r.getResMap()));
        Gson gson = new Gson();
        return gson.toJson(r);
    }

    public static String getFuncAgentAccountinfo(String agentid,String blsign,String pagenumber,String pagesize){
        RequestParams4AccountInfo r = new RequestParams4AccountInfo();
        r.setSeq(getSeq());
        r.setTimesamp(getSeq());
        r.setFuncode(FUNC_AGENT_ACCOUNT);
        r.setAgentid(agentid);
        r.setBlsign(blsign);
        r.setPagenumber(pagenumber);
        r.setPagesize(pagesize);
        r.setSign(getReqSign(r.getResParamNames(), r.getResMap()));
        Gson gson = new Gson();
        return gson.toJson(r);
    }

    /**
     * Balance query under 4001; userid is the only value beyond the stamps.
     */
    public static String getFuncQuerymoney(String userid){
        RequestParams4AccountInfo r = new RequestParams4AccountInfo();
        r.setSeq(getSeq());
        r.setTimesamp(getSeq());
        r.setFuncode(FUNC_QUERYMONEY);
        r.setUserid(userid);
        r.setSign(getReqSign(r.getResParamNames(), r.getResMap()));
        Gson gson = new Gson();
        return gson.toJson(r);
    }

    /**
     * The Alipay and WeChat builders are identical except for code 4004 versus 4006. out_trade_no,
     * total_amount and ordertype are strings sent as given, so the amount's format is whatever the
     * caller supplies.
     */
    public static String getFuncAlipay(String out_trade_no,String total_amount,String ordertype){
        RequestParams4PayInfo r = new RequestParams4PayInfo();
        r.setSeq(getSeq());
        r.setTimesamp(getSeq());
        r.setFuncode(FUNC_ALIPAY);
        r.setOut_trade_no(out_trade_no);
        r.setTotal_amount(total_amount);
        r.setOrdertype(ordertype);
        r.setSign(getReqSign(r.getResParamNames(), r.getResMap()));
        Gson gson = new Gson();
        return gson.toJson(r);
    }
    public static String getFuncWeixin(String out_trade_no,String total_amount,String ordertype){
        RequestParams4PayInfo r = new RequestParams4PayInfo();
        r.setSeq(getSeq());
        r.setTimesamp(getSeq());
        r.setFuncode(FUNC_WEIXIN);
        r.setOut_trade_no(out_trade_no);
        r.setTotal_amount(total_amount);
        r.setOrdertype(ordertype);
        r.setSign(getReqSign(r.getResParamNames(), r.getResMap()));
        Gson gson = new Gson();
        return gson.toJson(r);
    }

    /**
     * The bail payment under 4008 uses account_id and paytype in place of out_trade_no and
     * ordertype.
     */
    public static String getFuncBail(String total_amount,String account_id,String payType){
        RequestParams4PayInfo r = new RequestParams4PayInfo();
        r.setSeq(getSeq());
        r.setTimesamp(getSeq());
        r.setFuncode(FUNC_BAIL);
        r.setTotal_amount(total_amount);
        r.setAccount_id(account_id);
        r.setPaytype(payType);
        r.setSign(getReqSign(r.getResParamNames(), r.getResMap()));
        Gson gson = new Gson();
        return gson.toJson(r);
    }
    /**
     * Withdrawal under 4003 copies userid and amount as strings. This method makes no range or
     * format check on amount.
     */
    public static String getFuncWithdraw(String userid,String amount){
        RequestParams4AccountInfo r = new RequestParams4AccountInfo();
        r.setSeq(getSeq());
        r.setTimesamp(getSeq());
        r.setFuncode(FUNC_WITHDRAW);
        r.setUserid(userid);
        r.setAmount(amount);
        r.setSign(getReqSign(r.getResParamNames(), r.getResMap()));
        Gson gson = new Gson();
        return gson.toJson(r);
    }

    /**
     * RequestParams4CarCollect serves four codes. 1020 adds a favourite with carid and carorderid,
     * 1021 lists with paging, 1022 deletes by collectid, and 1023 queries appeals by carid.
     */
    public static String getFuncCarCollect(String carid,String carorderid){
        RequestParams4CarCollect r = new RequestParams4CarCollect();
        r.setSeq(getSeq());
        r.setTimesamp(getSeq());
        r.setFuncode(FUNC_CAR_COLLECT);
        r.setCarid(carid);
        r.setCarorderid(carorderid);
        r.setSign(getReqSign(r.getResParamNames(), r.getResMap()));
        Gson gson = new Gson();
        return gson.toJson(r);
    }

    public static String getFuncCarCollectList(String carid,String pagenumber,String pagesize){
        RequestParams4CarCollect r = new RequestParams4CarCollect();
        r.setSeq(getSeq());
        r.setTimesamp(getSeq());
        r.setFuncode(FUNC_CAR_COLLECTLIST);
        r.setCarid(carid);
        r.setPagenumber(pagenumber);
        r.setPagesize(pagesize);
        r.setSign(getReqSign(r.getResParamNames(), r.getResMap()));
        Gson gson = new Gson();
        return gson.toJson(r);
    }

    /**
     * Deletion carries only collectid; carid is not set on this request.
     */
    public static String getFuncCarCollectDel(String collectid){
        RequestParams4CarCollect r = new RequestParams4CarCollect();
        r.setSeq(getSeq());
        r.setTimesamp(getSeq());
        r.setFuncode(FUNC_CAR_COLLECTDEL);
        r.setCollectid(collectid);
        r.setSign(getReqSign(r.getResParamNames(), r.getResMap()));
        Gson gson = new Gson();
        return gson.toJson(r);
    }

    public static String getFuncCarAppreal(String carid){
        RequestParams4CarCollect r = new RequestParams4CarCollect();
        r.setSeq(getSeq());
        r.setTimesamp(getSeq());
        r.setFuncode(FUNC_CAR_APPEALSELECT);
        r.setCarid(carid);
        r.setSign(getReqSign(r.getResParamNames(), r.getResMap()));
        Gson gson = new Gson();
        return gson.toJson(r);
    }

    public static String getFuncCarApprealadd(String carid,String carorderid,String appealtype,String appealnote,
                                              String cerimg1,String cerimg2,String cervideo){
        // Appeal submission under 1024 copies carid, carorderid, the type, the note, both image
        // values and cervideo unchanged.
        RequestParams4CarAppreal r = new RequestParams4CarAppreal();
        r.setSeq(getSeq());
        r.setTimesamp(getSeq());
        r.setFuncode(FUNC_CAR_APPEALADD);
        r.setCarid(carid);
        r.setCarorderid(carorderid);
        r.setAppealnote(appealnote);
        r.setAppealtype(appealtype);
        r.setCerimg1(cerimg1);
        r.setCerimg2(cerimg2);
        r.setCervideo(cervideo);
        r.setSign(getReqSign(r.getResParamNames(), r.getResMap()));
        Gson gson = new Gson();
        return gson.toJson(r);
    }

    /**
     * 1025 and 1026 share RequestParams4CarOrder. The order list needs querytype, while
     * getFuncCarLinkme sends an id and ordertype.
     */
    public static String getFuncCarOrderList(String carid,String querytype){
        RequestParams4CarOrder r = new RequestParams4CarOrder();
        r.setSeq(getSeq());
        r.setTimesamp(getSeq());
        r.setFuncode(FUNC_CAR_MY_ORDER);
        r.setCarid(carid);
        r.setQuerytype(querytype);
        r.setSign(getReqSign(r.getResParamNames(), r.getResMap()));
        Gson gson = new Gson();
        return gson.toJson(r);
    }

    public static String getFuncCarLinkme(String carid,String id,String ordertype){
        RequestParams4CarOrder r = new RequestParams4CarOrder();
        r.setSeq(getSeq());
        r.setTimesamp(getSeq());
        r.setFuncode(FUNC_CAR_LINKME);
        r.setCarid(carid);
        r.setId(id);
        r.setOrdertype(ordertype);
        r.setSign(getReqSign(r.getResParamNames(), r.getResMap()));
        Gson gson = new Gson();
        return gson.toJson(r);
    }

    /**
     * 1027, 1028 and 1029 each send only userid on the RequestParams4YqxList bean, so the code
     * alone selects which of the three queries is made.
     */
    public static String getFuncCarMaxearns(String userid){
        RequestParams4YqxList r = new RequestParams4YqxList();
        r.setSeq(getSeq());
        r.setTimesamp(getSeq());
        r.setFuncode(FUNC_CAR_MAXEARNS);
        r.setUserid(userid);
        r.setSign(getReqSign(r.getResParamNames(), r.getResMap()));
        Gson gson = new Gson();
        return gson.toJson(r);
    }

    public static String getFuncCarShareEarns(String userid){
        RequestParams4YqxList r = new RequestParams4YqxList();
        r.setSeq(getSeq());
        r.setTimesamp(getSeq());
        r.setFuncode(FUNC_CAR_SHAREEARNS);
        r.setUserid(userid);
        r.setSign(getReqSign(r.getResParamNames(), r.getResMap()));
        Gson gson = new Gson();
        return gson.toJson(r);
    }

    public static String getFuncCarEarns(String userid){
        RequestParams4YqxList r = new RequestParams4YqxList();
        r.setSeq(getSeq());
        r.setTimesamp(getSeq());
        r.setFuncode(FUNC_CAR_EARNS);
        r.setUserid(userid);
        r.setSign(getReqSign(r.getResParamNames(), r.getResMap()));
        Gson gson = new Gson();
        return gson.toJson(r);
    }

    public static String getSaoAgent(String agentid,String carid,String type,String shareprofit){
        //2001、绑定邀请接口(扫码老带新)
        RequestParams4SaoAgent r = new RequestParams4SaoAgent();
        // Under 2001, agentid, carid, type and shareprofit are copied as given, with no
        // encryption.
        r.setSeq(getSeq());
        r.setTimesamp(getSeq());
        r.setFuncode(FUNC_SALE_BIND);
        r.setCarid(carid);
        r.setAgentid(agentid);
        r.setCarid(carid);
        r.setType(type);
        r.setShareprofit(shareprofit);
        r.setSign(getReqSign(r.getResParamNames(), r.getResMap()));
        Gson gson = new Gson();
        return gson.toJson(r);
    }

    public static String getCustomer(String userid){
        //2002、我的客户
        RequestParams4AccountInfo r = new RequestParams4AccountInfo();
        // Customer list for one userid under 2002, built on the account-info bean.
        r.setSeq(getSeq());
        r.setTimesamp(getSeq());
        r.setFuncode(FUNC_SALE_MYCUSTOMER);
        r.setUserid(userid);
        r.setSign(getReqSign(r.getResParamNames(), r.getResMap()));
        Gson gson = new Gson();
        return gson.toJson(r);
    }

    public static String getFuncAgentOrderList(String agentid,String pagenumber,String pagesize){
        //3001 待上传订单列表
        RequestParams4AgentOrderList r = new RequestParams4AgentOrderList();
        // RequestParams4AgentOrderList is shared by 3001 to 3004 and by 1030 and 1031. Each
        // builder sets a different subset of agentid, carorderid, carid and paging.
        r.setSeq(getSeq());
        r.setTimesamp(getSeq());
        r.setFuncode(FUNC_AGENT_ORDERLIST);
        r.setAgentid(agentid);
        r.setPagenumber(pagenumber);
        r.setPagesize(pagesize);
        r.setSign(getReqSign(r.getResParamNames(), r.getResMap()));
        Gson gson = new Gson();
        return gson.toJson(r);
    }

    public static String getFuncAgentResourcelist(String agentid,String pagenumber,String pagesize){
        //3002 广告位资源列表
        RequestParams4AgentOrderList r = new RequestParams4AgentOrderList();
        r.setSeq(getSeq());
        r.setTimesamp(getSeq());
        r.setFuncode(FUNC_AGENT_RESOURCELIST);
        r.setAgentid(agentid);
        r.setPagenumber(pagenumber);
        r.setPagesize(pagesize);
        r.setSign(getReqSign(r.getResParamNames(), r.getResMap()));
        Gson gson = new Gson();
        return gson.toJson(r);
    }

    public static String getFuncAgentUploadlist(String carorderid,String pagenumber,String pagesize){
        //3003 已上传订单列表
        RequestParams4AgentOrderList r = new RequestParams4AgentOrderList();
        // The 3003 list is keyed by carorderid rather than agentid.
        r.setSeq(getSeq());
        r.setTimesamp(getSeq());
        r.setFuncode(FUNC_AGENT_UPLOADLIST);
        r.setCarorderid(carorderid);
        r.setPagenumber(pagenumber);
        r.setPagesize(pagesize);
        r.setSign(getReqSign(r.getResParamNames(), r.getResMap()));
        Gson gson = new Gson();
        return gson.toJson(r);
    }

    public static String getFuncCartUploadlist(String carorderid,String carid,String pagenumber,String pagesize){
        //1030 已上传订单列表
        RequestParams4AgentOrderList r = new RequestParams4AgentOrderList();
        // 1030 combines carorderid and carid with the paging strings on the agent-order bean.
        r.setSeq(getSeq());
        r.setTimesamp(getSeq());
        r.setFuncode(FUNC_CAR_UPLOAD);
        r.setCarorderid(carorderid);
        r.setPagenumber(pagenumber);
        r.setPagesize(pagesize);
        r.setCarid(carid);
        r.setSign(getReqSign(r.getResParamNames(), r.getResMap()));
        Gson gson = new Gson();
        return gson.toJson(r);
    }

    public static String getFuncCarBankCard(String carid){
        //1031 车主银行卡
        RequestParams4AgentOrderList r = new RequestParams4AgentOrderList();
        // Bank-card lookup under 1031 sends only carid.
        r.setSeq(getSeq());
        r.setTimesamp(getSeq());
        r.setFuncode(FUNC_CAR_BANKCARD);
        r.setCarid(carid);
        r.setSign(getReqSign(r.getResParamNames(), r.getResMap()));
        Gson gson = new Gson();
        return gson.toJson(r);
    }

    public static String getFuncAgentCustomerList(String agentid,String pagenumber,String pagesize){
        //3004我的客户
        RequestParams4AgentOrderList r = new RequestParams4AgentOrderList();
        // Agent customer list under 3004 sends agentid with the paging strings.
        r.setSeq(getSeq());
        r.setTimesamp(getSeq());
        r.setFuncode(FUNC_AGENT_CUSTOMER);
        r.setAgentid(agentid);
        r.setPagenumber(pagenumber);
        r.setPagesize(pagesize);
        r.setSign(getReqSign(r.getResParamNames(), r.getResMap()));
        Gson gson = new Gson();
        return gson.toJson(r);
    }

}
