package com.welvitro.ready.core;

/**
 * Tells whether the program runs from the command line, without its main window.
 */
public final class RuntimeEnvironment
{
	private static boolean commandLine;

	private RuntimeEnvironment()
	{
	}

	public static boolean isCommandLine()
	{
		return commandLine;
	}

	public static void setCommandLine( boolean commandLine )
	{
		RuntimeEnvironment.commandLine = commandLine;
	}
}
