/*
 * Cycles through added items in insertion order; add returns this so adds can be chained.
 */
package com.gg.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 类描述：分批次地轮训显示工具类
 * 
 */
public class PollTool<T> {

	private List<T> ts = new ArrayList<T>(5);
	private int index = 0;

	public T get() {
		// With three items, calls return indexes 0, 1, 2, 0; an empty list fails on the modulo by
		// zero.
		return ts.get(index++ % ts.size());
	}

	public T get(int idx) {
		return ts.get(idx);
	}

	public PollTool<T> add(T t) {
		ts.add(t);
		return this;
	}

}
