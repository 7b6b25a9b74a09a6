package com.eviware.x.form.support;

import com.eviware.soapui.support.MessageSupport;
import com.eviware.x.form.XFormDialog;
import com.eviware.x.impl.swing.SwingXFormDialog;

import java.awt.Window;
import java.lang.reflect.Field;

import javax.swing.Icon;

/**
 * Builds dialogs from interfaces annotated with {@link AForm}.
 */
public class ADialogBuilder
{
	/**
	 * A dialog with one field for each {@link AField} constant of the form, in declaration order.
	 * Titles, labels and descriptions are read from messages, or from the form's package bundle
	 * when messages is null; the icon, when given, is shown beside the form's description.
	 */
	public static XFormDialog buildDialog( Class<?> formClass, MessageSupport messages, Icon icon, Window owner )
	{
		AForm form = formClass.getAnnotation( AForm.class );
		if( form == null )
			throw new IllegalArgumentException( formClass.getName() + " is not annotated with @AForm" );
		if( messages == null )
			messages = MessageSupport.getMessages( formClass );

		SwingXFormDialog dialog = new SwingXFormDialog( owner, messages.get( form.name() ),
				form.description().isEmpty() ? null : messages.get( form.description() ), icon );
		for( Field field : formClass.getDeclaredFields() )
		{
			AField aField = field.getAnnotation( AField.class );
			if( aField == null )
				continue;
			dialog.addField( messages.get( aField.name() ),
					aField.description().isEmpty() ? null : messages.get( aField.description() ), aField.type() );
		}
		return dialog;
	}
}
