/*
 * Carorder holds one order record: identifiers, brand and series, region, money amounts, payment
 * and material-review states, time windows and design options. Each field is a String with a
 * getter and a setter that copy the value in or out unchanged. No method validates, converts or
 * derives anything, so numbers, dates and state codes are returned exactly as the caller set them,
 * and any parsing is left to the code that reads them. Each field starts as null until it is set,
 * and nothing ties related fields together.
 */
package com.vellarex.gad.bean;

import java.io.Serializable;

/**
 * Implements Serializable so instances can go through Java serialization, and because each
 * instance field is a String no field needs transient handling or custom write logic.
 */
public class Carorder implements Serializable {

	/**
	 * The constant serialization version is written with each serialized copy; changing it makes
	 * copies written with the old value fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -1L;
	private String cmId;         //品牌Id
	/**
	 * Separate from carorderId declared further down, so setting one never updates the other and
	 * each must be filled on its own.
	 */
	private String id;          //编号
	private String collectid;
	private String clId;          //车系Id
	private String cmName;        //品牌名称
	private String clName;        //车系名称
	/**
	 * The number of days is held as text, so callers must parse it, for example
	 * Integer.parseInt("30") gives 30; a non-numeric value is stored without complaint and only
	 * fails when parsed.
	 */
	private String carorderdays;        //订单有效天数
	private String alreadycar;        //运营车辆数
	private String statemomo;
	private String ysurl;
	private String isordertask;
	private String ordertype;
	/**
	 * Amounts are plain text and nothing here does arithmetic: no method keeps orderamt equal to
	 * designamt plus launchamt, or launchamt equal to carperamt times a car count, so callers
	 * parse them, for example new BigDecimal("1200.00"), and keep them consistent themselves.
	 */
	private String orderamt;    //总额
	private String designamt;   //设计费
	private String launchamt;   //上车费用
	private String carperamt;   //每辆上车费用
	private String matcheckuser;//素材提交者ID
	private String matchecktime;//素材提交时间
	/**
	 * Codes are strings, so compare them with "1".equals(paytype) rather than ==, which compares
	 * references; any other value is stored unchecked.
	 */
	private String paytype;     //支付方式：0线下，1线上
	/**
	 * Setting paystate leaves paytime and paycheckuser untouched, so the caller fills all three
	 * together when a payment is recorded.
	 */
	private String paystate;    //支付状态：0未支付，1已支付
	private String paytime;//付款时间
	private String paycheckuser;//付款确认者ID
	private String remark;//备注
	private String userid;

	public String getCarorderdays() {
		return carorderdays;
	}
	public void setCarorderdays(String carorderdays) {
		this.carorderdays = carorderdays;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Start and end times are text in whatever format the caller chose; nothing checks that a
	 * start comes before its end, and comparing them as strings orders correctly only when each
	 * value uses one fixed-width pattern such as yyyy-MM-dd HH:mm:ss.
	 */
	private String launchsttime;// 上车开始时间
	private String launchendtime;// 上车结束时间
	private String signsttime;// 签约开始时间
	private String signendtime;// 签约结束时间
	private String payvoucherimg;//支付凭证图片
	private String ispayvoucher;

	private String renewcar;// 续签车辆数
	private String newregcar;// 新签车辆数
	/**
	 * The four review codes are stored as strings with no transition rules, so a setter can move
	 * from any code to any other, or to a value outside the four.
	 */
	private String mateexamstate;// 素材审核状态：0未提交，1待审核，2已通过，3未通过
	private String lastcompletetime;// 最晚完成时间
	private String earlierputtime;// 最早上车时间


	public String getNewregcar() {
		return newregcar;
	}
	public void setNewregcar(String newregcar) {
		this.newregcar = newregcar;
	}
	public String getMateexamstate() {
		return mateexamstate;
	}
	public void setMateexamstate(String mateexamstate) {
		this.mateexamstate = mateexamstate;
	}
	public String getLastcompletetime() {
		return lastcompletetime;
	}
	public void setLastcompletetime(String lastcompletetime) {
		this.lastcompletetime = lastcompletetime;
	}
	public String getEarlierputtime() {
		return earlierputtime;
	}
	public void setEarlierputtime(String earlierputtime) {
		this.earlierputtime = earlierputtime;
	}

	public String getCmId() {
		return cmId;
	}
	public void setCmId(String cmId) {
		this.cmId = cmId;
	}
	public String getOrderamt() {
		return orderamt;
	}
	public void setOrderamt(String orderamt) {
		this.orderamt = orderamt;
	}
	public String getDesignamt() {
		return designamt;
	}
	public void setDesignamt(String designamt) {
		this.designamt = designamt;
	}
	public String getLaunchamt() {
		return launchamt;
	}
	public void setLaunchamt(String launchamt) {
		this.launchamt = launchamt;
	}
	public String getCarperamt() {
		return carperamt;
	}
	public void setCarperamt(String carperamt) {
		this.carperamt = carperamt;
	}
	public String getMatcheckuser() {
		return matcheckuser;
	}
	public void setMatcheckuser(String matcheckuser) {
		this.matcheckuser = matcheckuser;
	}
	public String getPaytype() {
		return paytype;
	}
	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}
	public String getPaystate() {
		return paystate;
	}
	public void setPaystate(String paystate) {
		this.paystate = paystate;
	}
	public String getPaycheckuser() {
		return paycheckuser;
	}
	public void setPaycheckuser(String paycheckuser) {
		this.paycheckuser = paycheckuser;
	}
	/**
	 * Assigns a field declared further down, which Java allows because fields are visible
	 * throughout the class body regardless of order.
	 */
	public void setCarorderId(String carorderId)
	{
		this.carorderId = carorderId;
	}
	private String agentid;
	private String agentName;
	private String carorderId;
	private String carorderName;
	private String carorderNote;
	private String carorderState;
	private String isdesign;//是否需要设计
	/**
	 * The two car counts are independent strings, so a mincarnum larger than ordercarnum is
	 * accepted here and must be caught by callers.
	 */
	private String ordercarnum;//订单可运营车辆数
	private String mincarnum;//订单最少上车数量
	/**
	 * Kept as text with no range check, so values outside 0 to 100 are stored as given.
	 */
	private String compper;//完成百分比
	/**
	 * The ids and the areaname, cityname and provincename fields are set independently, so a name
	 * can disagree with its id unless callers fill them from the same source.
	 */
	private String orderpos;//地区位置
	private String areaid;//区Id
	private String cityid;//市Id
	private String provinceid;//省Id
	/**
	 * The setter accepts null and any other value despite the field being marked required, so
	 * enforcing that falls to the code that builds the order.
	 */
	private String descompadv;//是否需要提供完成视频广告：0否，1是 (必须)
	private String descompimg;//是否需要提供完成图片：0否，1是
	private String desmate;//设计素材：0无需设计，1文字，2图片，3文字和图片，4需拍照
	private String atId;      // 广告类型
	private String addTime;
	private String areaname;
	private String cityname;
	private String provincename;
	/**
	 * Set separately from descompadv and desmate; changing a code does not update these fields.
	 */
	private String descompadvname;
	private String desmatename;
	private String designnote;

	public String getCollectid() {
		return collectid;
	}
	public void setCollectid(String collectid) {
		this.collectid = collectid;
	}
	public String getClId() {
		return clId;
	}
	public void setClId(String clId) {
		this.clId = clId;
	}
	public String getCmName() {
		return cmName;
	}
	public void setCmName(String cmName) {
		this.cmName = cmName;
	}
	public String getClName() {
		return clName;
	}
	public void setClName(String clName) {
		this.clName = clName;
	}
	public String getAlreadycar() {
		return alreadycar;
	}
	public void setAlreadycar(String alreadycar) {
		this.alreadycar = alreadycar;
	}
	public String getStatemomo() {
		return statemomo;
	}
	public void setStatemomo(String statemomo) {
		this.statemomo = statemomo;
	}
	public String getYsurl() {
		return ysurl;
	}
	public void setYsurl(String ysurl) {
		this.ysurl = ysurl;
	}
	public String getIsordertask() {
		return isordertask;
	}
	public void setIsordertask(String isordertask) {
		this.isordertask = isordertask;
	}
	public String getOrdertype() {
		return ordertype;
	}
	public void setOrdertype(String ordertype) {
		this.ordertype = ordertype;
	}
	public String getDesignnote() {
		return designnote;
	}
	public void setDesignnote(String designnote) {
		this.designnote = designnote;
	}
	public String getDesmatename() {
		return desmatename;
	}
	public void setDesmatename(String desmatename) {
		this.desmatename = desmatename;
	}
	public String getAreaname() {
		return areaname;
	}
	public void setAreaname(String areaname) {
		this.areaname = areaname;
	}
	public String getCityname() {
		return cityname;
	}
	public void setCityname(String cityname) {
		this.cityname = cityname;
	}
	public String getProvincename() {
		return provincename;
	}
	public void setProvincename(String provincename) {
		this.provincename = provincename;
	}
	public String getDescompadvname() {
		return descompadvname;
	}
	public void setDescompadvname(String descompadvname) {
		this.descompadvname = descompadvname;
	}
	public String getAreaid() {
		return areaid;
	}
	public void setAreaid(String areaid) {
		this.areaid = areaid;
	}
	public String getCityid() {
		return cityid;
	}
	public void setCityid(String cityid) {
		this.cityid = cityid;
	}
	public String getProvinceid() {
		return provinceid;
	}
	public void setProvinceid(String provinceid) {
		this.provinceid = provinceid;
	}
	public String getDescompadv() {
		return descompadv;
	}
	public void setDescompadv(String descompadv) {
		this.descompadv = descompadv;
	}
	public String getDescompimg() {
		return descompimg;
	}
	public void setDescompimg(String descompimg) {
		this.descompimg = descompimg;
	}
	public String getDesmate() {
		return desmate;
	}
	public void setDesmate(String desmate) {
		this.desmate = desmate;
	}
	public String getIsdesign() {
		return isdesign;
	}
	public void setIsdesign(String isdesign) {
		this.isdesign = isdesign;
	}
	public String getOrdercarnum() {
		return ordercarnum;
	}
	public void setOrdercarnum(String ordercarnum) {
		this.ordercarnum = ordercarnum;
	}
	public String getMincarnum() {
		return mincarnum;
	}
	public void setMincarnum(String mincarnum) {
		this.mincarnum = mincarnum;
	}
	public String getCompper() {
		return compper;
	}
	public void setCompper(String compper) {
		this.compper = compper;
	}
	public String getAtId() {
		return atId;
	}
	public void setAtId(String atId) {
		this.atId = atId;
	}
	public String getOrderpos() {
		return orderpos;
	}
	public void setOrderpos(String orderpos) {
		this.orderpos = orderpos;
	}
	public String getAddTime() {
		return addTime;
	}
	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
	public String getCarorderName()
	{
		return carorderName;
	}
	public String getCarorderId()
	{
		return carorderId;
	}
	public void setAgentid(String agentid)
	{
		this.agentid = agentid;
	}
	public String getAgentid()
	{
		return agentid;
	}
	public void setCarorderName(String carorderName)
	{
		this.carorderName = carorderName;
	}
	public void setCarorderNote(String carorderNote)
	{
		this.carorderNote = carorderNote;
	}
	public String getCarorderNote()
	{
		return carorderNote;
	}
	public void setCarorderState(String carorderState)
	{
		this.carorderState = carorderState;
	}
	public String getCarorderState()
	{
		return carorderState;
	}
	public void setAgentName(String agentName)
	{
		this.agentName = agentName;
	}
	public String getAgentName()
	{
		return agentName;
	}
	public void setMatchecktime(String matchecktime)
	{
		this.matchecktime = matchecktime;
	}
	public String getMatchecktime()
	{
		return matchecktime;
	}
	public String getLaunchendtime() {
		return launchendtime;
	}
	public void setLaunchendtime(String launchendtime) {
		this.launchendtime = launchendtime;
	}
	public String getSignsttime() {
		return signsttime;
	}
	public void setSignsttime(String signsttime) {
		this.signsttime = signsttime;
	}
	public String getSignendtime() {
		return signendtime;
	}
	public void setSignendtime(String signendtime) {
		this.signendtime = signendtime;
	}
	public String getPayvoucherimg() {
		return payvoucherimg;
	}
	public void setPayvoucherimg(String payvoucherimg) {
		this.payvoucherimg = payvoucherimg;
	}
	public String getIspayvoucher() {
		return ispayvoucher;
	}
	public void setIspayvoucher(String ispayvoucher) {
		this.ispayvoucher = ispayvoucher;
	}
	public String getRenewcar() {
		return renewcar;
	}
	public void setRenewcar(String renewcar) {
		this.renewcar = renewcar;
	}
	public String getLaunchsttime() {
		return launchsttime;
	}
	public void setLaunchsttime(String launchsttime) {
		this.launchsttime = launchsttime;
	}
	public String getPaytime() {
		return paytime;
	}
	public void setPaytime(String paytime) {
		this.paytime = paytime;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
}
