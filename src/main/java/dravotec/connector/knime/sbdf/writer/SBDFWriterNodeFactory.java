/*
 * Registers the writer node: it builds the model through its no-argument constructor, so the node
 * takes a data table and outputs a flow variable port, offers no views and supplies the file
 * chooser dialog.
 */
package dravotec.connector.knime.sbdf.writer;

import org.knime.core.node.NodeDialogPane;
import org.knime.core.node.NodeFactory;
import org.knime.core.node.NodeView;

/**
 * <code>NodeFactory</code> for the "SBDFWriter" Node.
 * 
 *
 * @see NodeFactory
 */
public class SBDFWriterNodeFactory 
        extends NodeFactory<SBDFWriterNodeModel> {

    /**
     * {@inheritDoc}
     */
    @Override
    public SBDFWriterNodeModel createNodeModel() {
        return new SBDFWriterNodeModel();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getNrNodeViews() {
        // With zero views, createNodeView is not needed and returns null.
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public NodeView<SBDFWriterNodeModel> createNodeView(final int viewIndex,
            final SBDFWriterNodeModel nodeModel) {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasDialog() {
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public NodeDialogPane createNodeDialogPane() {
        return new SBDFWriterNodeDialog();
    }

}
