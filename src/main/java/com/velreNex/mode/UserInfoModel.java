/*
 * Result with a request type, profile strings and two disease lists, the lists created empty.
 * Height and weight are text, so callers must parse them.
 */
package com.velreNex.mode;

import com.velreNex.dao.Disease;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户资料
 */
public class UserInfoModel extends RequestError {

	public int reqType;
	public String nickName;
	public String phone;
	public String pimageurl;
	public String sex;
	public String height;
	public String weight;
	public List<Disease> diseasedetails = new ArrayList<Disease>();
	public List<Disease> familydiseasecondition = new ArrayList<Disease>();
}
