package com.eviware.soapui.support.scripting;

/**
 * Runs one script with the variables set on it. An engine serves one caller at a time; a
 * ScriptEnginePool hands them out.
 */
public interface SoapUIScriptEngine {

    /**
     * Sets the script to run; the engine compiles it again only when it has changed.
     */
    void setScript(String script);

    void setVariable(String name, Object value);

    /**
     * Drops all variables set so far.
     */
    void clearVariables();

    /**
     * Runs the script and returns its value; a blank script returns null.
     */
    Object run() throws Exception;
}
