package com.ixvitro.util.xml;

public final class XmlResult {

	String actionStr;
	int returnCode;
	String reason;

	public XmlResult(String actionStr) {
		this.actionStr = actionStr;
	}

	public String getActionStr() {
		return actionStr;
	}

	public void setActionStr(String actionStr) {
		this.actionStr = actionStr;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public int getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(int returnCode) {
		this.returnCode = returnCode;
	}

	@Override
	public String toString() {
		// The document always declares UTF-8. The fields are escaped for XML (the action also for
		// its single-quoted attribute), and a null reason is written as a single space.
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<diywebsite tp='" + XmlBuilder.toXml(getActionStr()).replace("'", "&apos;") + "' >" + "<status>"
				+ getReturnCode() + "</status>" + "<reason>"
				+ (getReason() == null ? " " : XmlBuilder.toXml(getReason())) + "</reason>"
				+ "</diywebsite>";

	}
}
