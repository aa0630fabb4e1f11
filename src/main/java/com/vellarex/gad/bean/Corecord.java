/*
 * Corecord is a serializable record of one upload tied to an order and a car: up to two image
 * references and one video reference, the upload channel, and the results of a first check and a
 * later recheck with the reviewer's name and id for each stage. Each field is a String with a
 * getter and a setter and no logic, so state codes, ids and times are stored as given. Nothing
 * here links the two review stages: setting recheckstate while checkstate is still "0" raises no
 * error, and reviewer names are not checked against reviewer ids.
 */
package com.vellarex.gad.bean;

import java.io.Serializable;

public class Corecord implements Serializable {

    private static final long serialVersionUID = -1L;
    /**
     * Independent of uploadtype declared below, even though both carry an upload-method comment;
     * setting one leaves the other unchanged.
     */
    private String uptype;//上传方式
    private String corid;
	private String carno;
    private String orderId;//货单Id
    private String carid;//车辆Id
    /**
     * Each media field holds a single reference as text, so one record carries at most two images
     * and one video; more media needs more records.
     */
    private String img1;//图片1
    private String img2;//图片2
    private String vedio1;//视频1
    private String addtime;//添加时间
    /**
     * The codes are strings, so compare with equals on "0", "1" or "2"; any other value is stored
     * unchecked, and changing it does not clear checkusername or checkuserid.
     */
    private String checkstate;//审核状态：0未审核，1审核通过，2已拒绝
    private String checkusername;//审核人姓名
    private String checkuserid;//审核人Id
    private String recheckstate;//复检状态：0未复检，1复检已通过，2复检已拒绝
    private String recheckusername;//复检人姓名
    private String recheckuserid;//复检人Id
    private String memo;//备注
    private String uploadtype;//上传方式：0广告主，1中介
	/**
	 * Kept apart from checkstate and recheckstate; no method derives it from them, so callers
	 * update it on its own.
	 */
	private String isnopass;//客户是否上传未过


    public void setCorid(String corid)
    {
        this.corid = corid;
    }
    public String getCorid()
    {
        return corid;
    }
    public void setOrderId(String orderId)
    {
        this.orderId = orderId;
    }
    public String getOrderId()
    {
        return orderId;
    }
    public void setCarid(String carid)
    {
        this.carid = carid;
    }
    public String getCarid()
    {
        return carid;
    }
    public void setUptype(String uptype)
    {
        this.uptype = uptype;
    }
    public String getUptype()
    {
        return uptype;
    }
    public void setImg1(String img1)
    {
        this.img1 = img1;
    }
    public String getImg1()
    {
        return img1;
    }
    public void setImg2(String img2)
    {
        this.img2 = img2;
    }
    public String getImg2()
    {
        return img2;
    }
    public void setVedio1(String vedio1)
    {
        this.vedio1 = vedio1;
    }
    public String getVedio1()
    {
        return vedio1;
    }
    public void setAddtime(String addtime)
    {
        this.addtime = addtime;
    }
    public String getAddtime()
    {
        return addtime;
    }
    public void setCheckstate(String checkstate)
    {
        this.checkstate = checkstate;
    }
    public String getCheckstate()
    {
        return checkstate;
    }
    public void setCheckusername(String checkusername)
    {
        this.checkusername = checkusername;
    }
    public String getCheckusername()
    {
        return checkusername;
    }
    public void setCheckuserid(String checkuserid)
    {
        this.checkuserid = checkuserid;
    }
    public String getCheckuserid()
    {
        return checkuserid;
    }
    public void setRecheckstate(String recheckstate)
    {
        this.recheckstate = recheckstate;
    }
    public String getRecheckstate()
    {
        return recheckstate;
    }
    public void setRecheckusername(String recheckusername)
    {
        this.recheckusername = recheckusername;
    }
    public String getRecheckusername()
    {
        return recheckusername;
    }
    public void setRecheckuserid(String recheckuserid)
    {
        this.recheckuserid = recheckuserid;
    }
    public String getRecheckuserid()
    {
        return recheckuserid;
    }
    public void setMemo(String memo)
    {
        this.memo = memo;
    }
    public String getMemo()
    {
        return memo;
    }
	public String getUploadtype() {
		return uploadtype;
	}
	public void setUploadtype(String uploadtype) {
		this.uploadtype = uploadtype;
	}
	public String getIsnopass() {
		return isnopass;
	}
	public void setIsnopass(String isnopass) {
		this.isnopass = isnopass;
	}
	public String getCarno() {
		return carno;
	}
	public void setCarno(String carno) {
		this.carno = carno;
	}

}
