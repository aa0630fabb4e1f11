/*
 * Cate holds one category as three String fields, id, name and note, each with a getter and setter
 * that pass values through unchanged.
 */
package com.vellarex.gad.bean;

import java.io.Serializable;

public class Cate implements Serializable
{

    /**
     * The constant version stays the same as long as it is not edited, so serialized copies remain
     * readable while field names and types are kept.
     */
    private static final long serialVersionUID = -1L;
    private String cateId;    // 分类ID
    private String cateName;  // 分类名称
    private String cateNote;

    public String getCateId()
    {
        return cateId;
    }

    public void setCateId(String cateId)
    {
        this.cateId = cateId;
    }

    public String getCateNote()
    {
        return cateNote;
    }

    public void setCateNote(String cateNote)
    {
        this.cateNote = cateNote;
    }

    public String getCateName()
    {
        return cateName;
    }

    public void setCateName(String cateName)
    {
        this.cateName = cateName;
    }
}
