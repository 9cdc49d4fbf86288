/*
 * Serializable pair of public answer strings, read and written directly without accessors.
 */
package com.velreNex.dao;

import java.io.Serializable;

public class AnswerRecord implements Serializable {

	public String myAnswer;
	public String rightAnswer;
}
