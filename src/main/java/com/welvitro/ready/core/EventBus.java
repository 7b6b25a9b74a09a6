package com.welvitro.ready.core;

import net.engio.mbassy.bus.SyncMessageBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The program's message bus: objects register to have their @Handler methods called with the
 * messages posted of the handled type. Messages are delivered in the posting thread, before post
 * returns; registered objects are held weakly.
 */
public class EventBus
{
	private static final Logger log = LoggerFactory.getLogger( EventBus.class );

	private static final EventBus eventBus = new EventBus();

	private final SyncMessageBus<Object> bus = new SyncMessageBus<>( error ->
			log.error( "Failed to deliver [{}]", error.getPublishedMessage(), error.getCause() ) );

	public static EventBus getEventBus()
	{
		return eventBus;
	}

	public void register( Object listener )
	{
		bus.subscribe( listener );
	}

	public void post( Object message )
	{
		bus.publish( message );
	}
}
