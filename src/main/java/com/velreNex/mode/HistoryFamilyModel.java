/*
 * Family history answers for two groups, parents and grandparents. Each group is kept as an
 * allergy string, an asthma string and a written flag, exposed through plain getters and setters
 * with no checks.
 */
package com.velreNex.mode;

/**
 * 家族史
 */
public class HistoryFamilyModel {

	private String parentAllergy;
	private String parentAsthma;
	/**
	 * This flag is stored on its own and is not derived from the two strings above, so callers
	 * must set it themselves.
	 */
	private boolean parentIsWritten;
	private String grandpaAllergy;
	private String grandpaAsthma;
	/**
	 * The grandparent group follows the same pattern: its flag is independent of its strings.
	 */
	private boolean grandpaIsWritten;

	public String getParentAllergy() {
		return parentAllergy;
	}

	public void setParentAllergy(String parentAllergy) {
		this.parentAllergy = parentAllergy;
	}

	public String getParentAsthma() {
		return parentAsthma;
	}

	public void setParentAsthma(String parentAsthma) {
		this.parentAsthma = parentAsthma;
	}

	public boolean isParentIsWritten() {
		return parentIsWritten;
	}

	public void setParentIsWritten(boolean parentIsWritten) {
		this.parentIsWritten = parentIsWritten;
	}

	public String getGrandpaAllergy() {
		return grandpaAllergy;
	}

	public void setGrandpaAllergy(String grandpaAllergy) {
		this.grandpaAllergy = grandpaAllergy;
	}

	public String getGrandpaAsthma() {
		return grandpaAsthma;
	}

	public void setGrandpaAsthma(String grandpaAsthma) {
		this.grandpaAsthma = grandpaAsthma;
	}

	public boolean isGrandpaIsWritten() {
		return grandpaIsWritten;
	}

	public void setGrandpaIsWritten(boolean grandpaIsWritten) {
		this.grandpaIsWritten = grandpaIsWritten;
	}
}
