/*
 * Compiles and runs one Groovy script text for a model item, and keeps the parsed Script until
 * setScript is given different text. Variables live in a single Binding, which is attached to the
 * script again on every run. Each method is synchronized on the engine.
 */
package com.eviware.soapui.support.scripting.groovy;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.scripting.SoapUIScriptEngine;

import groovy.lang.Binding;
import groovy.lang.GroovyShell;
import groovy.lang.Script;

import java.util.Objects;

/**
 * Runs Groovy scripts of a model item. The compiled script is kept until the script changes; its
 * class is named after the item, so compile errors and stack traces name it too.
 */
public class SoapUIGroovyScriptEngine implements SoapUIScriptEngine {
    private final GroovyShell shell = new GroovyShell(SoapUIGroovyScriptEngine.class.getClassLoader());
    private final String scriptName;
    private final Binding binding = new Binding();
    private String scriptText;
    private Script script;

    public SoapUIGroovyScriptEngine(ModelItem modelItem) {
        String name = modelItem == null ? null : modelItem.getName();
        // Each non-word character becomes an underscore, so an item named "My Test" gives
        // "Script_My_Test.groovy". A null item or a null name gives "Script_.groovy".
        this.scriptName = "Script_" + (name == null ? "" : name.replaceAll("\\W", "_")) + ".groovy";
    }

    @Override
    public synchronized void setScript(String scriptText) {
        if (!Objects.equals(scriptText, this.scriptText)) {
            this.scriptText = scriptText;
            script = null;
            // Setting script to null makes the next run parse the new text. Clearing the shell
            // loader's class cache stops it holding classes of the old text.
            shell.getClassLoader().clearCache();
        }
    }

    @Override
    public synchronized void setVariable(String name, Object value) {
        binding.setVariable(name, value);
    }

    @Override
    public synchronized void clearVariables() {
        binding.getVariables().clear();
    }

    @Override
    public synchronized Object run() {
        if (!StringUtils.hasContent(scriptText)) {
            return null;
        }
        if (script == null) {
            script = shell.parse(scriptText, scriptName);
        }
        // The binding is attached on every run because clearVariables empties it in place between
        // callers.
        script.setBinding(binding);
        return script.run();
    }
}
