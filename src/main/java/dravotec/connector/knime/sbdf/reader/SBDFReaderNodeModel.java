/*
 * Turns one SBDF file, chosen by a path setting, into a single output table with no input ports.
 * configure opens the file, reads the header and table metadata, and maps each column's value type
 * and lower-cased "ContentType" property to a column type. execute calls configure again to get
 * that spec, then reopens the file and streams values, grouping them into rows by the column
 * count. The per-value conversion follows the same order of checks as the type mapping, so each
 * cell matches its column's declared type. The path setting is the only state; validateSettings
 * checks it is non-blank and exists before it is loaded.
 */
package dravotec.connector.knime.sbdf.reader;

import com.spotfire.sbdf.BinaryReader;
import com.spotfire.sbdf.ColumnMetadata;
import com.spotfire.sbdf.FileHeader;
import com.spotfire.sbdf.MetadataProperty;
import com.spotfire.sbdf.TableMetadata;
import com.spotfire.sbdf.TableReader;
import com.spotfire.sbdf.ValueType;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;
import org.knime.chem.types.InchiCellFactory;
import org.knime.chem.types.MolCellFactory;
import org.knime.chem.types.SmilesCellFactory;
import org.knime.core.data.DataCell;
import org.knime.core.data.DataColumnProperties;
import org.knime.core.data.DataColumnSpec;
import org.knime.core.data.DataColumnSpecCreator;
import org.knime.core.data.DataTableSpec;
import org.knime.core.data.DataType;
import org.knime.core.data.MissingCell;
import org.knime.core.data.RowKey;
import org.knime.core.data.date.DateAndTimeCell;
import org.knime.core.data.date.DateAndTimeCellFactory;
import org.knime.core.data.def.BooleanCell;
import org.knime.core.data.def.BooleanCell.BooleanCellFactory;
import org.knime.core.data.def.DefaultRow;
import org.knime.core.data.def.DoubleCell;
import org.knime.core.data.def.IntCell;
import org.knime.core.data.def.LongCell;
import org.knime.core.data.def.StringCell;
import org.knime.core.data.image.png.PNGImageCellFactory;
import org.knime.core.node.BufferedDataContainer;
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

/**
 * This is the model implementation of SBDFReader.
 */
public class SBDFReaderNodeModel extends NodeModel
{
	private static final NodeLogger LOGGER = NodeLogger.getLogger(SBDFReaderNodeModel.class);
	
	/**
	 * The same key is bound by the dialog through createSourceFullPathSettings and read directly
	 * in validateSettings.
	 */
	public static final String SOURCE_FULL_PATH_KEY = "source_full_path";
	private final SettingsModelString m_sourceFullPath;

	protected SBDFReaderNodeModel()
	{
		// Zero input ports and one output port.
		super(0, 1);
		m_sourceFullPath = createSourceFullPathSettings();
	}

	@Override
	protected BufferedDataTable[] execute(final BufferedDataTable[] inData,
			final ExecutionContext exec) throws Exception
	{
		// configure ignores its argument, so null is accepted; it rereads the file's metadata, and
		// read failures surface here as InvalidSettingsException.
		DataTableSpec outputSpec = configure(null)[0];

		BufferedDataContainer dataContainer = exec.createDataContainer(outputSpec);
		
		String sourcePath = m_sourceFullPath.getStringValue();
		// The file is opened a second time, and the header must be consumed before the metadata,
		// because the reader only moves forward.
		try (InputStream fileStream = new FileInputStream(sourcePath))
		{
			BinaryReader binaryReader = new BinaryReader(fileStream);
			FileHeader.read(binaryReader);
			TableMetadata tableMetadata = TableMetadata.read(binaryReader);
			ColumnMetadata[] columns = tableMetadata.getColumns();
		
			int columnIndex = 0;
			int rowIndex = 0;
			TableReader tableReader = new TableReader(binaryReader, tableMetadata);
			List<DataCell> row = new ArrayList<>();
			// Values are read one by one, column after column, row after row
			while (true)
			{
				// A null value ends the table; any other value belongs to the column at
				// columnIndex.
				Object value = tableReader.readValue();
				if (value == null) break;

				ColumnMetadata currentCol = columns[columnIndex];
				row.add(getKnimeDataCellFromSpotfireType(currentCol, value));
				columnIndex ++;

				// Only complete rows are added: with 3 columns, values 1–3 form row "0" and values
				// 4–6 form row "1".
				if (columnIndex == columns.length) 
				{
					// Row keys are consecutive decimal strings starting at "0".
					RowKey key = new RowKey(String.valueOf(rowIndex));
					dataContainer.addRowToTable(new DefaultRow(key, row));
					columnIndex = 0;
					rowIndex++;
					// A fresh list is started so the next row's cells are kept apart from the row
					// just added.
					row = new ArrayList<DataCell>();
				}			
			}
		}
		dataContainer.close();
		
		return new BufferedDataTable[]{dataContainer.getTable()};
	}

	@Override
	protected DataTableSpec[] configure(final DataTableSpec[] inSpecs)
			throws InvalidSettingsException
	{
		String sourcePath = m_sourceFullPath.getStringValue();

		// Only the header and metadata are read here, not the values, so configure stays cheap for
		// large files.
		try (InputStream fileStream = new FileInputStream(sourcePath)) {
			BinaryReader binaryReader = new BinaryReader(fileStream);
			FileHeader.read(binaryReader);
			TableMetadata tableMetadata = TableMetadata.read(binaryReader);
			ColumnMetadata[] columns = tableMetadata.getColumns();
			
			DataColumnSpec[] columnsSpec = new DataColumnSpec[columns.length];
			
			for (int columnIndex = 0 ; columnIndex < columns.length ; ++columnIndex) 
			{
				ColumnMetadata column = columns[columnIndex];
				
				ValueType spotfireType = column.getDataType();
				// The column type depends on both the value type and the ContentType property, so
				// binary or string columns can become chemistry or image columns.
				DataType knimeType = getKnimeTypeFromSpotfireType(spotfireType, column);

				Map<String, String> properties = new HashMap<String, String>();
				for (MetadataProperty property : column.getAssignedProperties())			
				{
					// Property values are stored as their toString text; a repeated name would
					// keep the last value.
					properties.put(property.getName(), property.getValue().toString());
				}
				DataColumnProperties knimeProperties = new DataColumnProperties(properties);

				DataColumnSpecCreator columnCreator = new DataColumnSpecCreator(column.getName(), knimeType);
				columnCreator.setProperties(knimeProperties);
				DataColumnSpec knimeColumnSpec = columnCreator.createSpec();

				columnsSpec[columnIndex] = knimeColumnSpec;
				
			}
			
			// The table name is the full path minus its extension, for example "/data/t.sbdf"
			// becomes "/data/t".
			DataTableSpec dataTableSpec = new DataTableSpec(FilenameUtils.removeExtension(sourcePath), columnsSpec);

			return new DataTableSpec[]{dataTableSpec};
			
		} catch (Exception e) {
			// Any failure, including a missing or unreadable file, is reported as a settings
			// problem carrying the original message.
			throw new InvalidSettingsException(String.format("Can't read SBDF file %s. Ended with exception : %s", sourcePath, e.getMessage()));
		}		
	}

	@Override
	protected void saveSettingsTo(final NodeSettingsWO settings) {
		m_sourceFullPath.saveSettingsTo(settings);
	}
	
	@Override
	protected void loadValidatedSettingsFrom(final NodeSettingsRO settings)
			throws InvalidSettingsException
	{
		// The framework calls this only after validateSettings has accepted the same settings.
		m_sourceFullPath.loadSettingsFrom(settings);
	}
	
	@Override
	protected void validateSettings(final NodeSettingsRO settings)
			throws InvalidSettingsException
	{
		String sourcePath = settings.getString(SOURCE_FULL_PATH_KEY);
		// isBlank also covers the empty case, so both "" and "   " are rejected.
		if (StringUtils.isEmpty(sourcePath) || StringUtils.isBlank(sourcePath))
		{
			throw new InvalidSettingsException(String.format("%s can't be empty or blank", SOURCE_FULL_PATH_KEY));
		}

		if (! Files.exists(Paths.get(sourcePath)))
		{
			throw new InvalidSettingsException(String.format("File %s doesn't exist", sourcePath));
		}

		// Delegates the remaining key-level checks to the settings model.
		m_sourceFullPath.validateSettings(settings);
	}
	
	/**
	 * Used by both the dialog and the model so both bind to the same key with an empty default.
	 */
	static SettingsModelString createSourceFullPathSettings()
	{
		return new SettingsModelString(SOURCE_FULL_PATH_KEY, "");
	}

	@Override
	protected void loadInternals(final File nodeInternDir,
			final ExecutionMonitor exec) throws IOException,
			CanceledExecutionException {
	}

	@Override
	protected void saveInternals(final File nodeInternDir,
			final ExecutionMonitor exec) throws IOException,
			CanceledExecutionException {
	}

	/**
	 * There is nothing to clear, because the path setting is the only state and the table is
	 * rebuilt from the file on each run.
	 */
	@Override
	protected void reset() {
	}
	
	/**
	 * Checks run in a fixed order: numeric, boolean, binary with a molfile or PNG content type,
	 * then dates, then SMILES or InChI content type, and otherwise string. A BINARY column with
	 * "chemical/x-inchi" passes the first binary switch and reaches the later switch, giving an
	 * InChI column.
	 */
	private static DataType getKnimeTypeFromSpotfireType(ValueType spotfireType, ColumnMetadata spotfireColumn)
	{
		String contentType = getSpotfireColumnContentType(spotfireColumn);

		if (spotfireType == ValueType.DECIMAL || spotfireType == ValueType.DOUBLE || spotfireType == ValueType.FLOAT)
		{
			return DoubleCell.TYPE;
		}
		
		if (spotfireType == ValueType.INT)
		{
			return IntCell.TYPE;
		}
		
		if (spotfireType == ValueType.LONG)
		{
			return LongCell.TYPE;
		}
		
		if (spotfireType == ValueType.BOOL)
		{
			return BooleanCell.TYPE;
		}

		if (spotfireType == ValueType.BINARY)
		{
			// contentType is never null here, because the helper falls back to "".
			switch (contentType)
			{
			case "chemical/x-mdl-molfile":
				return MolCellFactory.TYPE;
			case "image/png":
				return PNGImageCellFactory.TYPE;
			}
		}

		if (spotfireType == ValueType.DATE || spotfireType == ValueType.DATETIME)
		{
			return DateAndTimeCell.TYPE;
		}

		if (contentType != "")
		{
			switch(contentType)
			{
			case "chemical/x-daylight-smiles":
				return SmilesCellFactory.TYPE;
			case "chemical/x-inchi":
				return InchiCellFactory.TYPE;
			}
		}

		return StringCell.TYPE;
	}
	
	private static String getSpotfireColumnContentType(ColumnMetadata spotfireColumn)
	{
		// Returns the property lower-cased when it is a String, else "", so "Image/PNG" still
		// matches "image/png".
		Object valueAsObject = spotfireColumn.getPropertyValue("ContentType");
		if (valueAsObject instanceof String)
		{
			return valueAsObject.toString().toLowerCase();
		}
		return "";
	}
	
	/**
	 * This must stay in step with getKnimeTypeFromSpotfireType, because a cell whose type differs
	 * from its column spec would not match the table's declared structure.
	 */
	private static DataCell getKnimeDataCellFromSpotfireType(ColumnMetadata spotfireColumn, Object value)
	{
		ValueType spotfireType = spotfireColumn.getDataType();
		String contentType = getSpotfireColumnContentType(spotfireColumn);

		if (spotfireType == ValueType.DECIMAL || spotfireType == ValueType.DOUBLE || spotfireType == ValueType.FLOAT)
		{
			// An invalid-value marker or a non-numeric object becomes a missing cell instead of
			// throwing on the cast.
			if (spotfireType.isInvalidValue(value) || !(value instanceof Number)) 
				return new MissingCell(null);
			return new DoubleCell(((Number)value).doubleValue());
		}
		
		if (spotfireType == ValueType.INT)
		{
			if (spotfireType.isInvalidValue(value) || !(value instanceof Number)) 
				return new MissingCell(null);
			return new IntCell(((Number)value).intValue());
		}
		
		if (spotfireType == ValueType.LONG)
		{
			if (spotfireType.isInvalidValue(value) || !(value instanceof Number)) 
				return new MissingCell(null);
			return new LongCell(((Number)value).longValue());
		}
		
		if (spotfireType == ValueType.BOOL)
		{
			if (spotfireType.isInvalidValue(value) || !(value instanceof Boolean)) 
				return new MissingCell(null);
			return BooleanCellFactory.create(((Boolean)value).booleanValue());
		}

		if (spotfireType == ValueType.BINARY)
		{
			// The bytes are decoded as UTF-8 text for molfiles, SMILES, InChI and the plain-string fallback.
			String binaryAsString = new String((byte[])value, StandardCharsets.UTF_8);
			// Binary data with any other content type falls through to a plain string of the
			// decoded text.
			switch (contentType)
			{
			case "chemical/x-mdl-molfile":
				return MolCellFactory.create(binaryAsString);
			case "image/png":
				try {
					return PNGImageCellFactory.create((byte[])value);
				} catch (IOException e) {
					e.printStackTrace();
					// A PNG that cannot be decoded becomes a missing cell carrying the error
					// message, so the rest of the table is still read.
					return new MissingCell(e.getMessage());
				}
			case "chemical/x-daylight-smiles":
				return SmilesCellFactory.create(binaryAsString);
			case "chemical/x-inchi":
				return InchiCellFactory.create(binaryAsString);
			}
			return new StringCell(binaryAsString);
		}

		if (spotfireType == ValueType.DATETIME || spotfireType == ValueType.DATE)
		{
			// Instant.toString gives ISO-8601 text in UTC, which is then passed to the
			// date-and-time cell factory.
			return DateAndTimeCellFactory.create(((Date)value).toInstant().toString());
		}

		// String-typed columns tagged as SMILES or InChI become chemistry cells, matching the
		// types chosen in getKnimeTypeFromSpotfireType.
		if (contentType != null && !contentType.isEmpty())
		{
			switch(contentType)
			{
			case "chemical/x-daylight-smiles":
				return SmilesCellFactory.create(value.toString());
			case "chemical/x-inchi":
				return InchiCellFactory.create(value.toString());
			}
		}

		// Invalid string values become empty strings rather than missing cells.
		if (spotfireType.isInvalidValue(value))
		{
			return new StringCell("");
		}
		return new StringCell(value.toString());
	}

}
