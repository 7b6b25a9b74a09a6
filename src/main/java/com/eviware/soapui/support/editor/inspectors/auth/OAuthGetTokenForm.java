package com.eviware.soapui.support.editor.inspectors.auth;

import com.eviware.soapui.config.AccessTokenStatusConfig;
import com.eviware.soapui.impl.AuthRepository.AuthEntries;
import com.eviware.soapui.impl.AuthRepository.DataEntry.ConfigEnumDisplayStrings;
import com.eviware.soapui.support.CommonJScrollPane;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.components.SimpleBindingForm;
import com.jgoodies.binding.PresentationModel;

import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.WindowConstants;

/**
 * A form, shown in a dialog of its own, whose fields are bound to a profile and that gets a token
 * for it. The dialog shows the profile's token status while it is open.
 */
public abstract class OAuthGetTokenForm {

    private static final MessageSupport messages = MessageSupport.getMessages(OAuthGetTokenForm.class);

    protected final ConfigEnumDisplayStrings enumStrings = ConfigEnumDisplayStrings.getInstance();
    protected JDialog accessTokenPopupDialog;
    protected JLabel accessTokenStatusText;

    protected OAuthGetTokenForm() {
    }

    public abstract AuthEntries.OAuth20AuthEntry getProfile();

    /**
     * The name of the dialog component, which tells the kind of form.
     */
    protected abstract String getFormDialogName();

    /**
     * The dialog's title, also its heading outside modal mode.
     */
    protected abstract String getFormDialogDescription();

    protected abstract String getHelpUrl();

    /**
     * Appends the fields. In modal mode the form is part of a larger task, and leaves out what
     * leads away from it.
     */
    protected abstract void populateGetAccessTokenForm(SimpleBindingForm accessTokenForm, boolean modalMode);

    protected abstract void initStatusChangeManager();

    /**
     * Lets go of what the form registered; called when the dialog closes.
     */
    abstract void release();

    /**
     * Brings the fields in line with the profile before the dialog is shown.
     */
    abstract void updateOnShow();

    /**
     * Builds the form and shows it; a modal dialog returns once it is closed.
     */
    public void showGetAccessTokenDialog(Window owner, boolean modalMode) {
        createGetAccessTokenDialog(owner, modalMode).setVisible(true);
    }

    /**
     * Builds the form over the profile into a new dialog, without showing it.
     */
    public JDialog createGetAccessTokenDialog(Window owner, boolean modalMode) {
        SimpleBindingForm accessTokenForm = new SimpleBindingForm(new PresentationModel<>(getProfile()));
        populateGetAccessTokenForm(accessTokenForm, modalMode);

        accessTokenPopupDialog = new JDialog(owner, getFormDialogDescription(),
                modalMode ? Dialog.ModalityType.APPLICATION_MODAL : Dialog.ModalityType.MODELESS);
        accessTokenPopupDialog.setName(getFormDialogName());
        accessTokenPopupDialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        accessTokenPopupDialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                closeGetAccessTokenDialog();
            }
        });
        accessTokenPopupDialog.getContentPane().add(new CommonJScrollPane(accessTokenForm.getPanel()));

        initStatusChangeManager();
        AccessTokenStatusConfig.Enum status = getProfile().getAccessTokenStatus();
        if (status != null) {
            setOAuth2StatusFeedback(status);
        }
        updateOnShow();
        accessTokenPopupDialog.pack();
        accessTokenPopupDialog.setLocationRelativeTo(owner);
        return accessTokenPopupDialog;
    }

    protected void closeGetAccessTokenDialog() {
        accessTokenPopupDialog.dispose();
        release();
    }

    protected void setOAuth2StatusFeedback(AccessTokenStatusConfig.Enum status) {
        accessTokenStatusText.setText(messages.get("OAuthGetTokenForm.Status." + status));
    }
}
