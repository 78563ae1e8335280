/*
 * Wires the SBDF reader into the node framework by supplying its model and its settings dialog; it
 * declares no views.
 */
package dravotec.connector.knime.sbdf.reader;

import org.knime.core.node.NodeDialogPane;
import org.knime.core.node.NodeFactory;
import org.knime.core.node.NodeView;

public class SBDFReaderNodeFactory extends NodeFactory<SBDFReaderNodeModel>
{

	@Override
	public SBDFReaderNodeModel createNodeModel()
	{
		return new SBDFReaderNodeModel();
	}

	@Override
	public int getNrNodeViews() { return 0; }

	@Override
	public NodeView<SBDFReaderNodeModel> createNodeView(int viewIndex, SBDFReaderNodeModel nodeModel)
	{
		// Returns null because the node declares zero views, so no view index is ever valid.
		return null;
	}

	@Override
	public boolean hasDialog() { return true; }

	@Override
	public NodeDialogPane createNodeDialogPane()
	{
		return new SBDFReaderNodeDialog();
	}

}
