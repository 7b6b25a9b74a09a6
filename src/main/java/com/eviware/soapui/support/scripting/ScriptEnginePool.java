package com.eviware.soapui.support.scripting;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.support.scripting.groovy.SoapUIGroovyScriptEngine;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Pools script engines for the script of one model item, so that callers running it at the same
 * time each get an engine of their own and the compiled script is reused.
 */
public class ScriptEnginePool {
    private final Deque<SoapUIScriptEngine> scriptEngines = new ArrayDeque<>();
    private final ModelItem modelItem;
    private String script;

    public ScriptEnginePool(ModelItem modelItem) {
        this.modelItem = modelItem;
    }

    public synchronized void setScript(String script) {
        this.script = script;
    }

    /**
     * Takes an idle engine, or makes a new one, holding the current script. Give it back through
     * returnScriptEngine.
     */
    public synchronized SoapUIScriptEngine getScriptEngine() {
        SoapUIScriptEngine scriptEngine = scriptEngines.isEmpty() ? new SoapUIGroovyScriptEngine(modelItem) : scriptEngines.pop();
        scriptEngine.setScript(script);
        return scriptEngine;
    }

    /**
     * Takes the engine back; the variables of its last run are dropped.
     */
    public synchronized void returnScriptEngine(SoapUIScriptEngine scriptEngine) {
        scriptEngine.clearVariables();
        scriptEngines.push(scriptEngine);
    }
}
