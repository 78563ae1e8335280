// Stand-in for KNIME.
package org.knime.core.node;

public abstract class NodeFactory<T extends NodeModel> {
    public abstract T createNodeModel();

    /**
     * This method, hasDialog and createNodeDialogPane are public in this stub, while KNIME's
     * NodeFactory declares them protected.
     */
    public abstract int getNrNodeViews();

    public abstract NodeView<T> createNodeView(int viewIndex, T nodeModel);

    public abstract boolean hasDialog();

    public abstract NodeDialogPane createNodeDialogPane();
}
