/*
 * Writes the input table to an SBDF file at the configured path and outputs only a flow variable
 * carrying that path. execute deletes any file already at the path, writes the file header, builds
 * table metadata from the column specs, then streams every row cell by cell through a TableWriter.
 * Three private mappers must stay in step: getSpotfireValueType fixes each column's SBDF type,
 * getValueFromKnimeCell turns each cell into a Java value of that type, and getContentType tags
 * chemical and image columns. The path lives in one SettingsModelString built by
 * createTargetFullPathSettings, the same factory the dialog uses.
 */
package dravotec.connector.knime.sbdf.writer;

import com.spotfire.sbdf.BinaryWriter;
import com.spotfire.sbdf.ColumnMetadata;
import com.spotfire.sbdf.FileHeader;
import com.spotfire.sbdf.MetadataProperty;
import com.spotfire.sbdf.TableMetadata;
import com.spotfire.sbdf.TableMetadataBuilder;
import com.spotfire.sbdf.TableWriter;
import com.spotfire.sbdf.ValueType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Date;
import java.util.Enumeration;

import org.apache.commons.lang3.StringUtils;
import org.knime.chem.types.CtabCell;
import org.knime.chem.types.CtabCellFactory;
import org.knime.chem.types.InchiCell;
import org.knime.chem.types.InchiCellFactory;
import org.knime.chem.types.MolAdapterCell;
import org.knime.chem.types.MolCell;
import org.knime.chem.types.MolCellFactory;
import org.knime.chem.types.SdfAdapterCell;
import org.knime.chem.types.SdfCell;
import org.knime.chem.types.SmilesCell;
import org.knime.chem.types.SmilesCellFactory;
import org.knime.core.data.DataCell;
import org.knime.core.data.DataColumnSpec;
import org.knime.core.data.DataRow;
import org.knime.core.data.DataTableSpec;
import org.knime.core.data.DataType;
import org.knime.core.data.container.CloseableRowIterator;
import org.knime.core.data.date.DateAndTimeCell;
import org.knime.core.data.def.BooleanCell;
import org.knime.core.data.def.DoubleCell;
import org.knime.core.data.def.IntCell;
import org.knime.core.data.def.LongCell;
import org.knime.core.data.def.StringCell;
import org.knime.core.data.image.png.PNGImageCell;
import org.knime.core.data.image.png.PNGImageCellFactory;
import org.knime.core.node.BufferedDataTable;
import org.knime.core.node.CanceledExecutionException;
import org.knime.core.node.ExecutionContext;
import org.knime.core.node.ExecutionMonitor;
import org.knime.core.node.InvalidSettingsException;
import org.knime.core.node.NodeLogger;
import org.knime.core.node.NodeModel;
import org.knime.core.node.NodeSettingsRO;
import org.knime.core.node.NodeSettingsWO;
import org.knime.core.node.defaultnodesettings.SettingsModelString;
import org.knime.core.node.port.PortObject;
import org.knime.core.node.port.PortObjectSpec;
import org.knime.core.node.port.PortType;
import org.knime.core.node.port.flowvariable.FlowVariablePortObject;
import org.knime.core.node.port.flowvariable.FlowVariablePortObjectSpec;

/**
 * This is the model implementation of SBDFWriter.
 * 
 *
 */
public class SBDFWriterNodeModel extends NodeModel {
    // the logger instance
    private static final NodeLogger LOGGER = NodeLogger.getLogger(SBDFWriterNodeModel.class);
    // Settings key of the target path; also the name of the flow variable
    // pushed on execution.
    public static final String TARGET_FULL_PATH_KEY = "target_full_path";

    public static final String TARGET_FULL_PATH_FLOW_VARIABLE_KEY = "flow_variable_target_full_path_key";
    
    /**
     * Set by loadValidatedSettingsFrom, saved by saveSettingsTo and read in execute; it starts as
     * the relative default Export.sbdf.
     */
    private final SettingsModelString m_targetFullPath = createTargetFullPathSettings();
    
    /**
     * Constructor for the node model.
     */
    protected SBDFWriterNodeModel(PortType inType) {
        // execute casts the first input to BufferedDataTable, so the port type given here must
        // deliver a table.
        super(new PortType[]{inType}, new PortType[] { FlowVariablePortObject.TYPE });
    }

    protected SBDFWriterNodeModel() {
        super(new PortType[] { BufferedDataTable.TYPE }, new PortType[] { FlowVariablePortObject.TYPE });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected PortObject[] execute(final PortObject[] inData, final ExecutionContext exec) throws Exception {
        // Pushed under the settings key target_full_path before any writing, holding the path
        // exactly as configured, whether relative or absolute.
        pushFlowVariableString(TARGET_FULL_PATH_KEY, m_targetFullPath.getStringValue());
        String targetPathString = m_targetFullPath.getStringValue();
        Path targetPath = Paths.get(targetPathString);

        // An existing file is removed before the new stream is opened; Files.delete throws if the
        // path is a non-empty directory, which fails the node.
        if (Files.exists(targetPath)) {
            Files.delete(targetPath);
        }

        OutputStream outputStream = new FileOutputStream(targetPathString);
        BinaryWriter writer = new BinaryWriter(outputStream);
        BufferedDataTable inputTable = (BufferedDataTable) inData[0];
        DataTableSpec inputTableSpec = inputTable.getDataTableSpec();
        CloseableRowIterator rowIterator = null;

        try {

            // writing version information
            FileHeader.writeCurrentVersion(writer);

            // writing metadata information
            TableMetadataBuilder tableMetadataBuilder = new TableMetadataBuilder();

            // builder column medata information
            for (int colIndex = 0; colIndex < inputTableSpec.getNumColumns(); colIndex++) {
                // Each KNIME column becomes one SBDF column with the same name, the type chosen by
                // getSpotfireValueType, and every column property copied as a string.
                DataColumnSpec knimeColumn = inputTableSpec.getColumnSpec(colIndex);
                ColumnMetadata spotfireColumn = new ColumnMetadata(knimeColumn.getName(),
                        getSpotfireValueType(knimeColumn));
                Enumeration<String> propertyNames = knimeColumn.getProperties().properties();
                while (propertyNames.hasMoreElements()) {
                    String propName = propertyNames.nextElement();
                    spotfireColumn.addProperty(propName, knimeColumn.getProperties().getProperty(propName, ""));
                }

                //Adding ContentType
                MetadataProperty existingContentTypeProperty = spotfireColumn.getProperty("ContentType");
                // A ContentType copied from the KNIME properties is dropped so that
                // getContentType's value replaces it; for types it does not recognise,
                // getContentType returns that same property value, so it is re-added unchanged.
                if(existingContentTypeProperty != null) {
                    spotfireColumn.removeProperty("ContentType");
                }

                String contentType = getContentType(knimeColumn);
                // Null only when the column is neither chemical nor PNG and has no ContentType
                // property; such a column gets no ContentType at all.
                if(contentType != null) {
                    spotfireColumn.addProperty("ContentType", contentType);
                }


                // Columns are added in spec index order, which is the order in which the row loop
                // below feeds values.
                tableMetadataBuilder.addColumn(spotfireColumn);
            }

            TableMetadata tableMetadata = tableMetadataBuilder.build();

            // writing metadata information to binary file
            tableMetadata.write(writer);

            // creating binary file table writer
            TableWriter tableWriter = new TableWriter(writer, tableMetadata);

            rowIterator = inputTable.iterator();

            // iterating the KNIME row iterator and writing the table writer
            while (rowIterator.hasNext()) {

                DataRow currentRow = rowIterator.next();
                int numberOfCells = currentRow.getNumCells();

                // Values go to the TableWriter one cell at a time in column order, so each row
                // must supply one value per metadata column; for a row of three cells the writer
                // receives cells 0, 1 and 2, and then the next row starts.
                for (int cellIndex = 0; cellIndex < numberOfCells; cellIndex++) {
                    DataCell cell = currentRow.getCell(cellIndex);
                    DataColumnSpec column = inputTableSpec.getColumnSpec(cellIndex);

                    // The cell and its column spec are both passed because a StringCell's output
                    // depends on the column's ContentType property.
                    Object value = getValueFromKnimeCell(cell,column);
                    tableWriter.addValue(value);
                }

            }

            // Called once after the last row, so the table section is terminated before the
            // streams are closed.
            tableWriter.writeEndOfTable();
        }
        catch (Exception ex) {
            throw ex;
        }
        finally {
            // Runs on success and failure alike, closing the iterator, then the writer, then the
            // underlying stream.
            if (rowIterator != null) {
                rowIterator.close();
            }
            // closing object streams
            if (writer != null) {
                writer.close();
            }

            if (outputStream != null) {
                outputStream.close();
            }
        }

        // The output port carries no data; the path reaches downstream nodes through the flow
        // variable pushed above.
        return new PortObject[] { FlowVariablePortObject.INSTANCE };
    }

    /**
     * Type checks run before the column's own property is consulted, so a Ctab column is tagged
     * chemical/x-cactvs-binary even if its ContentType property says otherwise.
     */
    private String getContentType(DataColumnSpec knimeColumn) {
        String contentType = knimeColumn.getProperties().getProperty("ContentType",null);


        DataType columnType = knimeColumn.getType();

        if(columnType == CtabCellFactory.TYPE){
            return "chemical/x-cactvs-binary";
        }

        // SDF columns are tagged as molfile here, not sdfile; the bytes written are still the SDF
        // text.
        if(columnType == MolCellFactory.TYPE || columnType.getCellClass() == MolAdapterCell.class
                || columnType.getCellClass() == SdfAdapterCell.class || columnType.getCellClass() == SdfCell.class){
            return "chemical/x-mdl-molfile";
        }

        if(columnType == InchiCellFactory.TYPE){
            return "chemical/x-inchi";
        }

        if(columnType == SmilesCellFactory.TYPE){
            return "chemical/x-daylight-smiles";
        }

        if(columnType == PNGImageCellFactory.TYPE){
            return "image/png";
        }

        //otherwise fall back to the column's own ContentType property, if any
        return contentType;
    }

    /**
     * Dispatches on the cell's runtime type, not the column's declared type; each branch's Java
     * type must match what getSpotfireValueType declared for the column, for example INT to
     * Integer and BINARY to byte[].
     */
    private Object getValueFromKnimeCell(DataCell cell, DataColumnSpec columnSpec) {

        DataType cellType = cell.getType();

        //this order needs to be respected because column spec can have specific types and cellType generic
        if(cellType == IntCell.TYPE) {
            return ((IntCell)cell).getIntValue();
        }

        if(cellType == LongCell.TYPE) {
            return ((LongCell)cell).getLongValue();
        }

        if(cellType == DoubleCell.TYPE){
            return ((DoubleCell)cell).getDoubleValue();
        }

        if(cellType == BooleanCell.TYPE) {
            return ((BooleanCell)cell).getBooleanValue();
        }

        if(cellType == DateAndTimeCell.TYPE) {
            DateAndTimeCell dateCell = (DateAndTimeCell)cell;
            // The UTC milliseconds become a java.util.Date, the value a DATETIME column takes.
            return new Date(dateCell.getUTCTimeInMillis());
        }

        if(cellType == PNGImageCellFactory.TYPE){
            PNGImageCell pngCell = (PNGImageCell)cell;
            // The raw PNG bytes are written unchanged into the BINARY column.
            return pngCell.getImageContent().getByteArray();
        }

        if(cellType.getCellClass() == SdfCell.class) {
            SdfCell sdfCell = (SdfCell)cell;
            // SDF, Ctab and Mol text is turned into bytes with String.getBytes(), which uses the
            // platform default charset.
            return sdfCell.getSdfValue().getBytes();
        }

        if(cellType.getCellClass() == SdfAdapterCell.class) {
            SdfAdapterCell sdfCell = (SdfAdapterCell)cell;
            return sdfCell.getSdfValue().getBytes();
        }

        if(cellType == CtabCellFactory.TYPE) {
            CtabCell ctabCell = (CtabCell)cell;
            return ctabCell.getCtabValue().getBytes();
        }

        if(cellType == MolCellFactory.TYPE) {
            MolCell molCell = (MolCell)cell;
            return molCell.getMolValue().getBytes();
        }

        if(cellType.getCellClass() == MolAdapterCell.class) {
            MolAdapterCell molCell = (MolAdapterCell)cell;
            return molCell.getMolValue().getBytes();
        }

        if(cellType == InchiCellFactory.TYPE){
            // Inchi and Smiles stay as strings because getSpotfireValueType maps them to STRING.
            return ((InchiCell)cell).getInchiString();
        }

        if(cellType == SmilesCellFactory.TYPE) {
            return ((SmilesCell)cell).getSmilesValue();
        }

        //this should be the last one to check because the actual data type of a StringCell is uncertain
        if(cellType == StringCell.TYPE) {
            String stringValue = ((StringCell)cell).getStringValue();

            // A string column whose ContentType property names a molfile, cactvs or sdfile format
            // is written as bytes, matching the BINARY type that getSpotfireValueType gives it.
            if(isBinaryValueFromContentType(columnSpec)) {
                // Also encoded with the platform default charset.
                return stringValue.getBytes();
            }
            else{
                return stringValue;
            }
        }

        // Any other cell type, with no branch above, is written as the invalid value of its
        // column's SBDF type, so the row still gets exactly one value for this column.
        return getSpotfireValueType(columnSpec).getInvalidValue();
    }

    private boolean isBinaryValueFromContentType(DataColumnSpec columnSpec) {
        // A missing property defaults to the empty string, which matches none of the formats.
        String contentType = columnSpec.getProperties().getProperty("ContentType","");
        // Comparison ignores case, so "Chemical/X-MDL-Molfile" gives true while
        // "chemical/x-mdl-sdf" gives false.
        if(!contentType.toLowerCase().equals("chemical/x-mdl-molfile") && !contentType.toLowerCase().equals("chemical/x-cactvs-binary")
            && !contentType.toLowerCase().equals("chemical/x-mdl-sdfile")) {
            return false;
        }
        else{
            return true;
        }

    }

    /**
     * This mapping must agree with getValueFromKnimeCell: a BINARY column expects byte arrays and
     * a DATETIME column expects Date values. A string column whose ContentType names a molfile,
     * cactvs or sdfile is BINARY. Inchi, Smiles and any unknown type fall through to STRING.
     */
    private ValueType getSpotfireValueType(DataColumnSpec knimeColumn){

        // Compares the declared column type by identity against each known DataType in turn; the
        // first match decides.
        DataType knimeColumnType = knimeColumn.getType();

        if(knimeColumnType == IntCell.TYPE) {
            return ValueType.INT;
        }

        if(knimeColumnType == LongCell.TYPE) {
            return ValueType.LONG;
        }

        if(knimeColumnType == DoubleCell.TYPE){
            return ValueType.DOUBLE;
        }

        if(knimeColumnType == BooleanCell.TYPE) {
            return ValueType.BOOL;
        }

        if(knimeColumnType == DateAndTimeCell.TYPE) {
            return ValueType.DATETIME;
        }

        // PNG, Mol, Ctab, SDF and adapter columns all receive byte arrays from
        // getValueFromKnimeCell, so they are BINARY too.
        if( knimeColumnType == PNGImageCellFactory.TYPE ||
                knimeColumnType == MolCellFactory.TYPE  ||  //MolCell
                knimeColumnType == CtabCellFactory.TYPE ||
                knimeColumnType.getCellClass() == SdfCell.class ||
                knimeColumnType.getCellClass() == SdfAdapterCell.class ||
                knimeColumnType.getCellClass() == MolAdapterCell.class  ||
                (knimeColumnType == StringCell.TYPE && isBinaryValueFromContentType(knimeColumn))){

            return ValueType.BINARY;
        }

        return ValueType.STRING;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void reset() {
    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("deprecation")
    @Override
    protected DataTableSpec[] configure(final DataTableSpec[] inSpecs)
            throws InvalidSettingsException {
        
        // Only the PortObjectSpec overload below defines the real output; this one returns an
        // array holding a single null spec.
        return new DataTableSpec[1];
    }

    protected PortObjectSpec[] configure(final PortObjectSpec[] inSpecs) throws InvalidSettingsException {
        // Outputs the flow variable port spec without inspecting the input or the path; the path
        // is checked in validateSettings.
        return new PortObjectSpec[] { FlowVariablePortObjectSpec.INSTANCE};

    }
    /**
     * {@inheritDoc}
     */
    @Override
    protected void saveSettingsTo(final NodeSettingsWO settings) {

        // Stored under target_full_path, the key that validateSettings reads directly.
        m_targetFullPath.saveSettingsTo(settings);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void loadValidatedSettingsFrom(final NodeSettingsRO settings)
            throws InvalidSettingsException {
        m_targetFullPath.loadSettingsFrom(settings);
    }

    @Override
    protected void validateSettings(NodeSettingsRO settings) throws InvalidSettingsException {
        // Read straight from the incoming settings before they are loaded, so an invalid path
        // never reaches m_targetFullPath; getString throws InvalidSettingsException when the key
        // is absent.
        String targetPath = settings.getString(TARGET_FULL_PATH_KEY);
        // Rejects null, empty and whitespace-only values such as "   ".
        if(StringUtils.isEmpty(targetPath) || StringUtils.isBlank(targetPath)) {
            throw new InvalidSettingsException(String.format("%s can't be empty or blank", TARGET_FULL_PATH_KEY));
        }
        else {
            m_targetFullPath.validateSettings(settings);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void loadInternals(final File internDir,
            final ExecutionMonitor exec) throws IOException,
            CanceledExecutionException {
    }
    /**
     * {@inheritDoc}
     */
    @Override
    protected void saveInternals(final File internDir,
            final ExecutionMonitor exec) throws IOException,
            CanceledExecutionException {
    }

    public static SettingsModelString createTargetFullPathSettings() {
        // A relative default, so without a chosen path the file is written to Export.sbdf in the
        // process working directory.
        return new SettingsModelString(TARGET_FULL_PATH_KEY,"Export.sbdf");
    }
}
