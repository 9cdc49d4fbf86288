/*
 * Parses a questionnaire from a raw resource, one line at a time. A Q line opens a new Question,
 * and following T and A lines attach to it. A read failure returns whatever was parsed before it.
 */
package com.velreNex.selfdetection;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * 从 res/raw 的文本文件读取问卷。格式（UTF-8，每行一项，#开头为注释，空行分隔题目）：
 * <pre>
 * Q|题型|题目
 * T|提示（可选）
 * A|分值|选项
 * </pre>
 */
public class ReadQuestion {
	private final Context context;

	public ReadQuestion(Context context) {
		this.context = context;
	}

	public ArrayList<Question> readQuestions(int resId) {
		ArrayList<Question> questions = new ArrayList<Question>();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(resId), "UTF-8"));
			Question question = null;
			String line;
			while ((line = reader.readLine()) != null) {
				// Lines are trimmed first, so indented prefixes are still recognised. Blank lines
				// are skipped without ending a question; only a Q line starts a new one.
				line = line.trim();
				if (TextUtils.isEmpty(line) || line.startsWith("#")) {
					continue;
				}
				// The limit of 3 lets the last field contain '|'. For example, "Q|1|a|b" yields
				// type 1 and content "a|b".
				String[] parts = line.split("\\|", 3);
				if (parts[0].equals("Q") && parts.length == 3) {
					question = new Question();
					// A non-numeric type throws NumberFormatException, which the IOException
					// handler below does not catch.
					question.qType = Integer.parseInt(parts[1].trim());
					question.content = parts[2].trim();
					questions.add(question);
				} else if (parts[0].equals("T") && parts.length >= 2 && question != null) {
					// Drops the two characters "T|" and keeps the rest whole, including any
					// further '|'.
					question.tip = line.substring(2).trim();
				} else if (parts[0].equals("A") && parts.length == 3 && question != null) {
					Answer answer = new Answer();
					answer.score = parts[1].trim();
					answer.content = parts[2].trim();
					question.answers.add(answer);
				}
			}
		} catch (IOException e) {
			// The reader is closed in finally, and the list built so far is still returned.
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return questions;
	}
}
