/*
 * Event whose only state, the note string, is passed to the constructor.
 */
package com.velreNex.mode;

/**
 * 备注修改通知
 */
public class NoteEvent {

	private String note;

	public NoteEvent(String note) {
		this.note = note;
	}
}
