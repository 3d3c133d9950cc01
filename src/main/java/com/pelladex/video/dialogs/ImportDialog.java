/*
 * Shows a modal dialog where the user picks which import types to synchronize. Each type passed to
 * the constructor becomes one checkable table row, and every row starts checked. A "select all"
 * box checks or unchecks every row. When OK is pressed, the row states are copied into a boolean
 * array that lines up with the constructor's types, and the caller reads it through
 * getImportSelected after open returns.
 */
package com.pelladex.video.dialogs;

import com.pelladex.dbmodel.enums.ImportType;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

public class ImportDialog extends Dialog {
	
	private final ImportType[] importType;
	/**
	 * Has the same length and order as importType, so entry i is true when row i was checked at
	 * OK. If the dialog is cancelled or closed, every entry stays false.
	 */
	private final boolean[] importSelected;
	private Table dataTable = null;
	
    public ImportDialog(Shell parentShell, ImportType... importType) {
        super(parentShell);
        this.importType = importType;
        importSelected = new boolean[importType.length];
    }
    
    @Override
    protected void configureShell(Shell newShell) {
            super.configureShell(newShell);
            newShell.setText("Selezione archivi da sincronizzare");
    }
    
    @Override
    protected Control createDialogArea(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(1, false);
        composite.setLayout(layout);

        Button selectAll = new Button(composite, SWT.CHECK);
        selectAll.setText("Seleziona tutto");
        selectAll.addListener(SWT.Selection, new Listener() {
			@Override
			public void handleEvent(Event event) {
				// This listener uses dataTable, which is created below; it only fires on user
				// clicks, after the table exists.
				for (TableItem item : dataTable.getItems()) {
					item.setChecked(selectAll.getSelection());
				}
			}
		});
        
        dataTable = new Table(composite, SWT.CHECK | SWT.BORDER | SWT.V_SCROLL);
        dataTable.setLinesVisible(true);
        dataTable.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        
        populateTable();
        // Sets the box to match the rows, which populateTable has already checked one by one.
        selectAll.setSelection(true);
        return composite;
    }

    private void populateTable() {
    	// Rows are added in array order, so row i stands for importType[i], which setSelections
    	// relies on.
    	for (ImportType type : importType) {
    		TableItem item = new TableItem(dataTable, SWT.NONE);
    		item.setText(type.getDescription());
    		item.setChecked(true);
    	}
	}

	@Override
    protected void createButtonsForButtonBar(Composite parent) {
        createButton(parent, IDialogConstants.OK_ID, "&Sincronizza", true);
        createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
    }

    @Override
    protected void okPressed() {
    	// The table is read here because super.okPressed closes the dialog and disposes its
    	// widgets.
    	setSelections();
        super.okPressed();
    }
	
    private void setSelections() {
		TableItem[] items = dataTable.getItems();
		for (int i = 0; i < items.length; i++) {
			// Index i lines up because the table holds exactly one row per type, in the same
			// order.
			importSelected[i] = items[i].getChecked();
		}
	}
    
	/**
	 * @wbp.parser.entryPoint
	 */
	@Override
	public int open() {
		return super.open();
	}
	
	public boolean[] getImportSelected() {
		return importSelected;
	}
}
