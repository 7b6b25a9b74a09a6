package com.eviware.soapui.support.scripting;

/**
 * A script failed to compile or to run.
 */
public class ScriptException extends Exception {
    private final String scriptName;

    public ScriptException(String message, String scriptName, Throwable cause) {
        super(message, cause);
        this.scriptName = scriptName;
    }

    /**
     * What the script is, such as "response script".
     */
    public String getScriptName() {
        return scriptName;
    }
}
