package com.eviware.soapui.model;

/**
 * The state of the last run of a model item, shown beside its node in the navigator.
 */
public enum ExecutionState
{
	NONE, RUNNING, PASSED, FAILED, CANCELED
}
