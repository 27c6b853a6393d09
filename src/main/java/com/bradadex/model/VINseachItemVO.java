/*
 * Plain mutable value object that pairs a question string with an answer value, answer content and
 * flag strings, plus an int checkitem that defaults to 0; it holds no logic.
 */
package com.bradadex.model;

public class VINseachItemVO {
	int checkitem = 0;
	public int getCheckitem() {
		return checkitem;
	}

	public void setCheckitem(int checkitem) {
		this.checkitem = checkitem;
	}
	private String question;
	private String answerValue;
	private String answerConent;
	private String yesFlag;// 是否是 需要用户自己去选择的东西

	public String getAnswerContent() {
		return answerConent;
	}

	/**
	 * The property is exposed as answerContent even though the backing field is spelled
	 * answerConent, so bean-style tools see answerContent.
	 */
	public void setAnswerContent(String answerConent) {
		this.answerConent = answerConent;
	}

	public String getAnswerValue() {
		return answerValue;
	}

	public void setAnswerValue(String answerValue) {
		this.answerValue = answerValue;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getYesFlag() {
		return yesFlag;
	}

	public void setYesFlag(String yesFlag) {
		this.yesFlag = yesFlag;
	}
}
