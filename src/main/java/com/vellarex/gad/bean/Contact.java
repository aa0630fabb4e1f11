/*
 * Contact holds one contact entry tied to an agent through agentId, with a name, a mobile number
 * and a time, all Strings passed through getters and setters unchanged and starting as null.
 */
package com.vellarex.gad.bean;

import java.io.Serializable;

public class Contact implements Serializable
{

    private static final long serialVersionUID = -1L;
    private String conid;
    private String agentId;
    private String conname;
    /**
     * Stored as text with no format check, so leading zeros or a plus sign are kept, but malformed
     * numbers are not rejected.
     */
    private String conmobile;
    /**
     * A time held as text; its format is whatever the code filling the object uses.
     */
    private String contime;

    public void setConid(String conid)
    {
        this.conid = conid;
    }

    public String getConid()
    {
        return conid;
    }

    public void setAgentId(String agentId)
    {
        this.agentId = agentId;
    }

    public String getAgentId()
    {
        return agentId;
    }

    public void setConmobile(String conmobile)
    {
        this.conmobile = conmobile;
    }

    public String getConmobile()
    {
        return conmobile;
    }

    public void setConname(String conname)
    {
        this.conname = conname;
    }

    public String getConname()
    {
        return conname;
    }

    public void setContime(String contime)
    {
        this.contime = contime;
    }

    public String getContime()
    {
        return contime;
    }

}
