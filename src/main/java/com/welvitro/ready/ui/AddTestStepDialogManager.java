package com.welvitro.ready.ui;

/**
 * Keeps the dialogs that add test steps; the program hands it to ApplicationEnvironment.
 */
public class AddTestStepDialogManager
{
}
