package app.core;

import javax.swing.table.DefaultTableModel;

/**
 * Class for non-editable table model.
 */
final class ReadOnlyTableModel extends DefaultTableModel {
	public ReadOnlyTableModel(Launcher parent, String[] colNames, int size) {
		super(colNames, 0);
	}
	
   /**
	* Override to make table cell non editable.
	*/

	public final boolean isCellEditable(int row, int column) {
		return false;
	}
}
