/*
 * Holds medication entries in a raw, untyped list, so readers must cast each element.
 */
package com.velreNex.mode;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的用药
 */
public class MyTakeMedicineModel extends RequestError {

	public List takeMedicines = new ArrayList();
}
