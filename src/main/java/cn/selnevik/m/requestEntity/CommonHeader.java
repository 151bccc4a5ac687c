/*
 * Holds the five string values of a common request header: terminal type and ID, transaction time,
 * function ID and version. Each field has a plain setter and getter with no checks, so a field
 * that is never set stays null.
 */
package cn.selnevik.m.requestEntity;

public class CommonHeader {
    private String terminalType;
    private String terminalId;
    /**
     * Kept as a String, so its format is whatever the caller puts in; nothing here parses it.
     */
    private String transTime;
    private String functionId;
    private String version;

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getTransTime() {
        return transTime;
    }

    public String getFunctionId() {
        return functionId;
    }

    public String getVersion() {
        return version;
    }
}
