package com.eviware.soapui.support.types;

import java.util.HashMap;

/**
 * A map of strings to strings.
 */
public class StringToStringMap extends HashMap<String, String>
{
}
