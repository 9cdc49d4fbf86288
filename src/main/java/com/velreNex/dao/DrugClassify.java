/*
 * Serializable group of drug items under one name; each DrugItem holds an int code, a name, a
 * value and a public checked flag that the accessors do not cover.
 */
package com.velreNex.dao;

import java.io.Serializable;
import java.util.List;

public class DrugClassify implements Serializable {

	private String name;
	private List<DrugItem> drugs;

	public static class DrugItem implements Serializable {

		private int code;
		private String name;
		private String value;
		/**
		 * Public and outside the getters and setters, so callers toggle it directly; it starts as
		 * false.
		 */
		public boolean checked;

		public int getCode() {
			return code;
		}

		public void setCode(int code) {
			this.code = code;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<DrugItem> getDrugs() {
		return drugs;
	}

	public void setDrugs(List<DrugItem> drugs) {
		this.drugs = drugs;
	}
}
