/*
 * Serializable envelope with a success flag and a DataEntity that carries post details, an image
 * list, a reply list and a doctor list, all as public fields with no accessors.
 */
package com.velreNex.dao;

import java.io.Serializable;
import java.util.List;

public class AskReplyNew implements Serializable {

	public boolean isSuccess;
	public DataEntity data;

	public static class DataEntity implements Serializable {

		public String username;
		public String pImageUrl;
		public String createtime;
		public String content;
		public List<String> images;
		public List<AskReplyData> list;
		public List<Doctor> doctors;

		public static class AskReplyData implements Serializable {

			/**
			 * Primitive long here, unlike the boxed Long id in Doctor, so a missing value reads as
			 * zero.
			 */
			public long id;
			public String usercode;
			public String userName;
			public String role;
			public String gender;
			public String avatarUrl;
			public String content;
			public String replyToName;
		}

		public static class Doctor implements Serializable {

			public Long id;
			public String usercode;
			public String username;
			public String photo;
		}
	}
}
