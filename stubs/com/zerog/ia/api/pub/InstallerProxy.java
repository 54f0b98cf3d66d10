// A stand-in for InstallAnywhere's API, not the real one: only what the actions use.
// It holds the installer's variables.
package com.zerog.ia.api.pub;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InstallerProxy {

	private final Map<String, Object> variables = new HashMap<String, Object>();

	public void setVariable(String name, Object value)	{
		variables.put(name, value);
	}

//	each $NAME$ becomes that variable's value; one not set, or set to null, becomes ""
	public String substitute(String text)	{
		Matcher m = Pattern.compile("\\$([\\w.]+)\\$").matcher(text);
		StringBuffer sb = new StringBuffer();
		while(m.find())	{
			Object value = variables.get(m.group(1));
			m.appendReplacement(sb, Matcher.quoteReplacement(value == null ? "" : value.toString()));
		}
		m.appendTail(sb);
		return sb.toString();
	}

}
