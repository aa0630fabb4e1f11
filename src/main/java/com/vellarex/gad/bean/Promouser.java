/*
 * Promouser is a serializable holder of promotion earnings as Strings: caradvprofit and
 * browadvprofit, each with a term-prefixed counterpart, plus recadvturnroy with termrecadvturnroy,
 * all passed through getters and setters unchanged.
 */
package com.vellarex.gad.bean;

import java.io.Serializable;

public class Promouser  implements Serializable
{

    private static final long serialVersionUID = -1L;

    /**
     * Amounts are text with no arithmetic here, so callers parse them before adding a value to its
     * term-prefixed counterpart.
     */
    private String caradvprofit;//总收益
    private String browadvprofit;//品质保证金收益
	private String termbrowadvprofit;//品质保证金收益-过期
	private String termcaradvprofit;
	private String recadvturnroy;
	private String termrecadvturnroy;

	public String getTermrecadvturnroy() {
		return termrecadvturnroy;
	}

	public void setTermrecadvturnroy(String termrecadvturnroy) {
		this.termrecadvturnroy = termrecadvturnroy;
	}

	public String getRecadvturnroy() {
		return recadvturnroy;
	}

	public void setRecadvturnroy(String recadvturnroy) {
		this.recadvturnroy = recadvturnroy;
	}

	public String getTermcaradvprofit() {
		return termcaradvprofit;
	}

	public void setTermcaradvprofit(String termcaradvprofit) {
		this.termcaradvprofit = termcaradvprofit;
	}

	public String getTermbrowadvprofit() {
		return termbrowadvprofit;
	}

	public void setTermbrowadvprofit(String termbrowadvprofit) {
		this.termbrowadvprofit = termbrowadvprofit;
	}

	public String getCaradvprofit()
	{
        return caradvprofit;
    }

    public void setCaradvprofit(String caradvprofit) {
        this.caradvprofit = caradvprofit;
    }

    public String getBrowadvprofit()
    {
        return browadvprofit;
    }

    public void setBrowadvprofit(String browadvprofit) {
        this.browadvprofit = browadvprofit;
    }

    /**
     * Static accessor returning the constant -1 used as this class's serialization version; it
     * reads no instance state and can be called without an object.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
