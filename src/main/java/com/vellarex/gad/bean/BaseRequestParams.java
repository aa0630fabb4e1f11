/*
 * Turns a request object's own fields into name and value data by reflection. fields() gathers
 * every non-static field of the runtime class and its superclasses and leaves out any field named
 * "sign". The two public methods read that set either as a sorted name list or as a name-to-text
 * map. Subclasses only declare fields, and seq and timesamp from this class are always in the set.
 */
package com.vellarex.gad.bean;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseRequestParams {

	private String seq;

	private String timesamp;

	private String sign;

	public String getSeq() {
		return seq;
	}

	public void setSeq(String seq) {
		this.seq = seq;
	}

	public String getTimesamp() {
		return timesamp;
	}

	public void setTimesamp(String timesamp) {
		this.timesamp = timesamp;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	private List<Field> fields() {
		List<Field> list = new ArrayList<Field>();
		// Walks from the subclass upward and stops before Object, so a subclass field that shares
		// a name with a field here appears twice.
		for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (!Modifier.isStatic(f.getModifiers()) && !"sign".equals(f.getName())) {
					f.setAccessible(true);
					list.add(f);
				}
			}
		}
		return list;
	}

	public String[] getResParamNames() {
		List<String> names = new ArrayList<String>();
		for (Field f : fields()) {
			names.add(f.getName());
		}
		// Uses natural String order, so uppercase sorts before lowercase: "seq", "timesamp",
		// "Mobile" become ["Mobile", "seq", "timesamp"].
		Collections.sort(names);
		return names.toArray(new String[names.size()]);
	}

	public Map<String, String> getResMap() {
		Map<String, String> map = new HashMap<String, String>();
		try {
			for (Field f : fields()) {
				Object value = f.get(this);
				// Null fields are skipped, so the map can lack names that getResParamNames still
				// returns. When a name is duplicated, the superclass value is put last and wins.
				if (value != null) {
					map.put(f.getName(), String.valueOf(value));
				}
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		return map;
	}
}
